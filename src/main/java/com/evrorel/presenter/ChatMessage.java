/*
 * Holds one chat message for the chat screen and, for file messages, works out where the file and
 * its video thumbnail live. getChats turns server history into these objects with the newest entry
 * first, and queues downloads for missing type 3 files through the fragment's downloadChatFiles. A
 * message built with fromServer set and type 2, 3 or 4 runs processFile at once, which checks the
 * download map in Constants for a local copy and, for type 4, picks a local or server thumbnail.
 * Type 6 messages carry a post parsed from JSON, and their text then holds the post id.
 */
package com.evrorel.presenter;

import android.media.MediaPlayer;
import android.net.Uri;

import com.evrorel.EvrorelApplication;
import com.evrorel.presenter.client.model.ChatHistoryResponse;
import com.evrorel.presenter.client.model.ImagesForListPostsResponse;
import com.evrorel.presenter.client.model.ListPostsResponse;
import com.evrorel.utils.Constants;
import com.evrorel.utils.Utils;
import com.evrorel.view.fragments.main.ChatMessagesFragment;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

public class ChatMessage {
    private int id = -1;
    private int messageType;
    /**
     * Plain text for text messages, the server file link for file types, or the post id for type 6
     * history entries whose JSON parsed.
     */
    private String textOrServerLink;
    private String messageTime, timestamp = null;
    /**
     * Set from the constructor, replaced by processFile when a valid download is found, or set by
     * proessUploadedVideo.
     */
    private String localSystemUri;
    private boolean belongsToCurrentUser, messageDeleted = false;
    private boolean fromServer;
    /**
     * processFile uses it for its context and for downloadChatFiles, so it must be non-null for
     * file messages from the server.
     */
    private ChatMessagesFragment chatMessagesFragment;
    /**
     * Filled only for type 4 messages, by processFile or proessUploadedVideo.
     */
    private String thumbPath;
    private boolean existOnFileSystem = false;
    /**
     * Null until assigned from outside this class, since nothing here sets it.
     */
    public MediaPlayer messageAudioPlayer = null;
    private ListPostsResponse post;
    /**
     * Stored and returned as given; nothing in this class reads it.
     */
    private long DownloadID;
    private String seekText;

    public ChatMessage(ChatMessagesFragment fragment, int id, int messageType, String textOrServerLink,
                       String localSystemUri, String messageTime,
                       boolean belongsToCurrentUser, String timestamp, boolean fromServer) {

        this.chatMessagesFragment = fragment;

        this.id = id;
        this.messageType = messageType;
        this.localSystemUri = localSystemUri;
        this.textOrServerLink = textOrServerLink;
        this.messageTime = messageTime;
        this.belongsToCurrentUser = belongsToCurrentUser;
        this.timestamp = timestamp;
        this.fromServer = fromServer;

        // file-based message types coming from the server
        if (fromServer && (messageType==3 || messageType==2 || messageType==4)){

            // Runs after every field is assigned so processFile sees them all; the deleted flag is
            // not known yet here, because getChats sets it after construction.
            processFile();
        }

    }

    /**
     * The local path is taken only when the server link is a key in DOWNLOAD_REFERENCE_ID and
     * validDownload returns a path; otherwise existOnFileSystem and localSystemUri keep their
     * earlier values.
     */
    public void processFile(){
        if (Constants.DOWNLOAD_REFERENCE_ID!=null && Constants.DOWNLOAD_REFERENCE_ID.containsKey(getTextOrServerLink())){
            String localSysPath = chatMessagesFragment.downloadChatFiles.validDownload(
                    chatMessagesFragment.getContext(),
                    getTextOrServerLink(), getMessageType()
            );
            if (localSysPath != null){
                existOnFileSystem = true;
                localSystemUri = localSysPath;
            }
        }

        // For a video on disk, the thumbnail beside the file is preferred, falling back to the
        // server thumbnail with the fixed media host prefix; a video not on disk gets the derived
        // server path without that prefix.
        if (messageType==4){
            if (isExistOnFileSystem()){
                thumbPath = getVideoLocalThumb(localSystemUri);
                if (thumbPath==null){
                    thumbPath = "https://s3-sa-east-1.amazonaws.com/media.example"+getVideoServerThumb();
                }
            }else {
                thumbPath = getVideoServerThumb();
            }
        }
    }

    /**
     * Expects a link with a slash and a dot after it. For a/b/clip.mp4 the folder is a/b/ and the
     * name is /clip, taken from the last slash up to the last dot, giving a/b/thumbnails/clip.jpg.
     */
    private String getVideoServerThumb() {
        String serverPath = textOrServerLink.substring(0,textOrServerLink.lastIndexOf("/")+1);
        String fileName = textOrServerLink.substring(
                textOrServerLink.lastIndexOf("/"),
                textOrServerLink.lastIndexOf(".")
        );
        return serverPath+"thumbnails"+fileName+".jpg";
    }


    /**
     * Maps a file in a Videos folder to the same-named .jpg in Video_thumbs, for example
     * /x/Videos/clip.mp4 to /x/Video_thumbs/clip.jpg, and returns that path only if the file
     * exists, else null.
     */
    private String getVideoLocalThumb(String localSystemUri) {
        String localPath = localSystemUri.replace("/Videos/","/Video_thumbs/");
        // DownloadManager hands back a file:// URI rather than a plain path.
        if (localPath.startsWith("file://")) {
            localPath = Uri.parse(localPath).getPath();
        }
        int dot = localPath.lastIndexOf(".");
        // Only a dot in the last path segment counts as an extension, so /x.y/clip keeps its name
        // unchanged and gains no .jpg.
        if (dot > localPath.lastIndexOf("/")) {
            localPath = localPath.substring(0, dot) + ".jpg";
        }

        if (new File(localPath).exists()){
            return localPath;
        }else {
            return null;
        }

    }

    /**
     * Each history entry is inserted at index 0, so [m1, m2, m3] comes back as [m3, m2, m1]; a
     * null list gives an empty one. Every entry is built with fromServer true, so file types run
     * processFile inside the constructor.
     */
    public static ArrayList<ChatMessage> getChats(ChatMessagesFragment fragment,
                                                  ArrayList<ChatHistoryResponse> dbChats,
                                                  int currentUserId ) {

        ArrayList<ChatMessage> chats = new ArrayList<>();

        if (dbChats!=null) {

            ChatMessage chatMessage;

            for (ChatHistoryResponse chatHistoryResponse : dbChats) {

                if (chatHistoryResponse.getMessageType() == 6) {
                    ListPostsResponse listPostsResponse = null;
                    // listPostsResponse is assigned as soon as the text parses as JSON, so a
                    // missing field after that point leaves a partly filled post rather than null.
                    try {
                        JSONObject messageObj = new JSONObject(chatHistoryResponse.getMessage());
                        listPostsResponse = new ListPostsResponse();
                        listPostsResponse.setId(messageObj.getInt("id"));
                        listPostsResponse.setTitle(messageObj.getString("title"));

                        ImagesForListPostsResponse imageResponse = new ImagesForListPostsResponse();
                        imageResponse.setThumbImageUrl(messageObj.getString("image_url"));
                        listPostsResponse.setPostImage(imageResponse);

                        // Going through toString accepts the price as a JSON number or string and
                        // builds the BigDecimal from its text rather than from a double.
                        listPostsResponse.setPrice(new BigDecimal(messageObj.get("price").toString()));

                    } catch (Exception e) {
                        e.printStackTrace();
                        EvrorelApplication.writeToLogFile("onReceivedHistory " +
                                "messageObj " + chatHistoryResponse.toString(), e);
                    }

                    // An unparsed entry keeps its raw text and a null post, as a live message does.
                    chatMessage = new ChatMessage(fragment,
                            chatHistoryResponse.getId(),
                            chatHistoryResponse.getMessageType(),
                            listPostsResponse != null ? "" + listPostsResponse.getId() : chatHistoryResponse.getMessage(), null,
                            Utils.customDateTimeFormat(chatHistoryResponse.getMessageRealDate()),
                            chatHistoryResponse.getFrom() == currentUserId,
                            chatHistoryResponse.getMessageRealDate(), true);

                    chatMessage.setPost(listPostsResponse);
                } else {
                    //history part with images and needs download handling
                    chatMessage = new ChatMessage(fragment,
                            chatHistoryResponse.getId(),
                            chatHistoryResponse.getMessageType(),
                            chatHistoryResponse.getMessage(),
                            null,
                            Utils.customDateTimeFormat(chatHistoryResponse.getMessageRealDate()),
                            chatHistoryResponse.getFrom() == currentUserId, chatHistoryResponse.getMessageRealDate(),
                            true);
                }

                chatMessage.setMessageDeleted(chatHistoryResponse.getMessageDeleted());

                // Only type 3 files that are not deleted and have no valid local copy are
                // downloaded here; other file types are not started by this method.
                if (!chatMessage.isMessageDeleted() && chatMessage.getMessageType() == 3
                        && !chatMessage.existOnFileSystem) {
                    fragment.downloadChatFiles.startDownloadFile(chatMessage);
                }
                chats.add(0, chatMessage);
            }
        }

        return chats;
    }

    public String getTextOrServerLink() {
        return textOrServerLink;
    }

    public void setTextOrServerLink(String userMessage) {
        this.textOrServerLink = userMessage;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public boolean isBelongsToCurrentUser() {
        return belongsToCurrentUser;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ListPostsResponse getPost() {
        return post;
    }

    public void setPost(ListPostsResponse post) {
        this.post = post;
    }

    public boolean isMessageDeleted() {
        return messageDeleted;
    }

    public void setMessageDeleted(boolean messageDeleted) {
        this.messageDeleted = messageDeleted;
    }

    public long getDownloadID() {
        return DownloadID;
    }

    public void setDownloadID(long downloadID) {
        DownloadID = downloadID;
    }

    public boolean isExistOnFileSystem() {
        return existOnFileSystem;
    }

    public void setExistOnFileSystem(boolean existOnFileSystem) {
        this.existOnFileSystem = existOnFileSystem;
    }


    public String getLocalSystemUri() {
        return localSystemUri;
    }

    public void setLocalSystemUri(String uri) {
        this.localSystemUri = uri;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /**
     * Marks a just-uploaded video as on disk at the given uri and points its thumbnail at the
     * fixed media host plus the path derived from the server link, which must already be set.
     */
    public void proessUploadedVideo(String uri){
        setLocalSystemUri(uri);
        setExistOnFileSystem(true);
        setThumbPath("https://s3-sa-east-1.amazonaws.com/media.example" + getVideoServerThumb());
    }

    public void setSeekText(String seekText) {
        this.seekText = seekText;
    }

    public String getSeekText() {
        return seekText;
    }
}
