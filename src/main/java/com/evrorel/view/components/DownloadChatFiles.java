package com.evrorel.view.components;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.evrorel.EvrorelApplication;
import com.evrorel.presenter.ChatMessage;
import com.evrorel.utils.Constants;
import com.evrorel.view.fragments.main.ChatMessagesFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

public class DownloadChatFiles extends AsyncTask<String, String, String> {

    List<ChatMessage> chatMessages;
    Context context;
    public DownloadManager downloadManager;
    int fromID, toID;


    public DownloadChatFiles(int from, int to, Context c){
        fromID=from;
        toID=to;
        context = c;
    }

    public void startDownloadFile(ChatMessage chatMessages){
        long id = startDownloadFile(chatMessages.getTextOrServerLink(), chatMessages.getMessageType());
        chatMessages.setDownloadID(id);
    }

    /***
     * This is responsible to download the files from server
     */
    public long startDownloadFile(String serverLink, int type){
        long id = -1l;
        boolean file_exists;
        //first check if the file exists locally
        file_exists = new File(getFileName(serverLink, type)).exists();
        if(file_exists){
            //check the download status, a finished download has status 8 (success)
            String verifydwonload = validDownload(context, serverLink, type);
            if (verifydwonload != null){
                //download already finished, nothing to download
                String fileuri = getShortFileName(getFileName(serverLink, type));
                String extension  = fileuri.substring(fileuri.lastIndexOf(".") + 1,fileuri.length());
            }else{
                //there's no correct download so we redownload it, but firs make sure that the local file is erased
                if (!downloadRunning(context, serverLink)){
                    if (new File(getFileName(serverLink, type)).exists())
                       new File(getFileName(serverLink, type)).delete();
                    id = DownloadData(context, serverLink, type);
                }
            }
        } else {//none existing file locally, so we check the downloads folder
            id = DownloadData(context, serverLink, type);
        }
        return id;
    }

    /***
     * prepare the local folder and enqueue the download when needed
     * @param context
     */
    private long DownloadData(Context context, String serverLink, int type) {

        long downloadReference = -1;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        //validate that the folder exists.
        File outdir = new File(getCCMExternalStorageDirector(context, type));
        if (!outdir.exists())
            outdir.mkdir();

        String valid = validDownload(context, serverLink, type);
        if (valid!=null){
            //if the file exists it has finished downloading, otherwise we download it
            if (!new File(getFileName(serverLink, type)).exists()){
                downloadReference = downloadFile(context, serverLink, type);
            }
        }else {
            //if there is no valid download we redownload the file but first erase the local file is exists
            if (new File(getFileName(serverLink, type)).exists())
                new File(getFileName(serverLink, type)).delete();
            downloadReference = downloadFile(context, serverLink, type);
        }

        return downloadReference;
    }

    /***
     * Enqueue the file in the download manager
     */
    private long downloadFile(Context context, String serverLink, int type) {
        long downloadReference = -1;
        try {

            //Create download request
            String url = "https://storage.example" + serverLink;
            url = url.replace(" ", "%20");
            Uri Download_Uri = Uri.parse(url.replace(" ", "%20"));
            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            //get the local url, complet
            String localUrl = getFileName(serverLink, type);

            Uri destinationUri = Uri.parse("file://" + localUrl);
            request.setDestinationUri(destinationUri);

            //Enqueue download and save into referenceId
            downloadReference = downloadManager.enqueue(request);
            //when the download is enqued add the file and download_id to the
            Constants.DOWNLOAD_REFERENCE_ID.put(serverLink, downloadReference);

            DownloadReference.getInstance(context, fromID, toID).writeRefs(Constants.DOWNLOAD_REFERENCE_ID);
        } catch (Exception e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Download file: " + serverLink + " \n " + e.getMessage());
        }
        return downloadReference;
    }

    public String getCCMExternalStorageDirector(Context context, int type) {
        File SDCardRoot = context.getExternalFilesDir(null);
        String fileTypeFolder = "";
        // folder per message type
        switch (type){
            case 2:
                fileTypeFolder = "Images";
                break;
            case 3:
                fileTypeFolder = "Audios";
                break;
            case 4:
                fileTypeFolder = "Videos";
                break;
            case 14:
                fileTypeFolder = "Video_thumbs";
                break;
        }
        if(SDCardRoot != null) {
            String path_download = SDCardRoot.getAbsolutePath() + "/Files/";
            String fileFolder = "";
            if(this.fromID>this.toID){
                fileFolder = toID + "_" + fromID;
            }else{
                fileFolder = fromID + "_" + toID;
            }

            File file = new File(path_download + fileFolder + "/" + fileTypeFolder);
            if (!file.exists()) {
                if (file.mkdirs())
                    return file.getAbsolutePath();
                else
                    return "";
            }
            return file.getAbsolutePath();
        }
        else
            return  "";
    }

    public String getFileName(String serverLink, int type){
        //we need to add the external folder
        String locFileName = getCCMExternalStorageDirector(context, type) + "/" + serverLink.trim().substring(serverLink.trim().lastIndexOf('/') + 1, serverLink.trim().length());
        return locFileName;
    }

    public static String getShortFileName(String serverLink){
        String fileToDownLoad = serverLink.trim().substring(serverLink.trim().lastIndexOf('/') + 1, serverLink.trim().length());
        return fileToDownLoad;
    }

    protected String doInBackground(String... urls) {
        String result = null;
        Constants.DOWNLOAD_REFERENCE_ID = DownloadReference.getInstance(context, fromID, toID).readRefs();
        if (Constants.DOWNLOAD_REFERENCE_ID==null)
            Constants.DOWNLOAD_REFERENCE_ID= new HashMap<>();
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {

    }

    /**
     * Copy a local video into the chat storage
     */
    public void downloadLocalFile(ChatMessagesFragment chatActivity, Uri uri, ChatMessage msg, String imageurl, int position){
        try {
            File SDcardRoot = new File(getCCMExternalStorageDirector(context, msg.getMessageType()));

            if(!SDcardRoot.exists()){
                SDcardRoot.mkdirs();
            }

            InputStream in = new FileInputStream(uri.getPath());

            // create the imageurl for the local file
            String localurl = getFileName(imageurl, msg.getMessageType());
            OutputStream out = null;
            try {
                out = new FileOutputStream(localurl);

                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            } finally {
                in.close();
                if (out != null) out.close();
            }
            Constants.DOWNLOAD_REFERENCE_ID.put(imageurl, 0l);
            DownloadReference.getInstance(context, fromID, toID).writeRefs(Constants.DOWNLOAD_REFERENCE_ID);
            msg.setTextOrServerLink(imageurl);
            msg.proessUploadedVideo(localurl);
            //now download the thumbnail
            startDownloadFile(msg.getThumbPath(), 14);
            //refresh the image on the page
            chatActivity.refreshMessage(msg, position);

        } catch (Exception e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Download local file: " + uri.toString() + " \n " + imageurl + " \n " + e.getMessage());
        }
    }

    /***
     * verify that the download is successfull
     */
    public String validDownload(Context c, String serverLink, int type){

        try {
            if (Constants.DOWNLOAD_REFERENCE_ID.containsKey(serverLink)) { //the record exists
                long downloadId = Constants.DOWNLOAD_REFERENCE_ID.get(serverLink).longValue();
                //check if it is a local file, this is part of the video processing so it does not invloves the downlad

                if (downloadId==0) return getLocalFile(serverLink, type);

                DownloadManager manager = (DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downloadId);

                Cursor cursor = manager.query(q);
                String result = null;
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(index);

                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            result = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        } else {
                            EvrorelApplication.writeToLogFile("Download not correct, status [" + status + "] reason [" + cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)) + "]");
                        }
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception:  on valid download ", e);
        }
        return null;
    }

    /***
     * check if there is a local file
     * @param serverLink
     * @param type
     * @return
     */
    private String getLocalFile(String serverLink, int type) {
        String localFile = getFileName(serverLink, type);
        if (new File(localFile).exists())
            return localFile;
        return null;
    }

    /***
     * Verify if the specific file is downloading
     * @param c
     * @param serverLink
     * @return
     */
    public boolean downloadRunning(Context c, String serverLink){

        if (Constants.DOWNLOAD_REFERENCE_ID.containsKey(serverLink)) { //the record exists
            long downloadId = Constants.DOWNLOAD_REFERENCE_ID.get(serverLink).longValue();

            DownloadManager manager = (DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadId);

            Cursor cursor = manager.query(q);
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(index);
                cursor.close();
                if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED) {
                   return true;
                } else {
                    return false;
                }
            } else {
                if (cursor!=null) cursor.close();
                return false;
            }
        }
        return false;
    }

    /***
     * download the video thumbnail and then the video itself
     * @param msg
     */
    public void downloadVideoFiles(ChatMessage msg) {
        startDownloadFile(msg.getThumbPath(), 14);
        startDownloadFile(msg);
    }

}
