package com.evrorel.utils;

import android.net.Uri;
import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.ChatMessage;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.adapter.MessageAdapter;
import com.evrorel.view.fragments.main.ChatMessagesFragment;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads a chat file (image, voice or video) to the upload URL. On success the stored path is
 * sent to the peer as the message (sendFileMessageToServer), and a video is kept in the chat's
 * local storage; on failure the pending message is taken off the list.
 */
public class UploadChatFileToServer extends AsyncTask<Void, Void, String> {

    private final ChatMessagesFragment fragment;
    private final Uri uri;
    private final String fileType;
    private final ChatMessage message;
    private final int position;

    /**
     * fileType is the file's extension; position is the message's index in the chat list when the
     * upload starts.
     */
    public UploadChatFileToServer(ChatMessagesFragment fragment, Uri uri, String fileType, ChatMessage message, int position) {
        this.fragment = fragment;
        this.uri = uri;
        this.fileType = fileType == null ? "" : fileType;
        this.message = message;
        this.position = position;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            List<byte[]> files = new ArrayList<>();
            files.add(Utils.readAll(EvrorelApplication.get().getContentResolver().openInputStream(uri)));
            String path = Utils.firstFile(Utils.upload(fragment.getCurrentUser().getToken(), message.getMessageType(), files, fileType))
                    .optString("file_path");
            return path.length() > 0 && !path.equalsIgnoreCase("null") ? path : null;
        } catch (Exception e) {
            EvrorelApplication.writeToLogFile("Upload chat file " + uri, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (!fragment.isAdded())
            return;
        // Messages removed or older pages loaded while the file was uploading move this one, so
        // its index is looked up again in the shown list.
        RecyclerView list = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.message_container_view);
        int index = list != null && list.getAdapter() instanceof MessageAdapter ? ((MessageAdapter) list.getAdapter()).indexOf(message) : position;
        if (path == null) {
            if (index >= 0) {
                fragment.removeMessage(index);
                if (list != null)
                    list.getAdapter().notifyItemRemoved(index);
            }
            Utils.showError((BaseActivity) fragment.getActivity(), fragment.getString(R.string.can_not_upload_images));
            return;
        }
        if (message.getMessageType() == Constants.MESSAGE_TYPE_VIDEO)
            fragment.downloadChatFiles.downloadLocalFile(fragment, uri, message, path, index);
        fragment.sendFileMessageToServer(message.getMessageType(), path, index);
    }
}
