package com.evrorel.presenter;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evrorel.R;
import com.evrorel.presenter.client.api.ChatApi;
import com.evrorel.presenter.client.api.FrontEndUserApi;
import com.evrorel.presenter.client.api.PostDetailsApi;
import com.evrorel.presenter.client.api.ShopsApi;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.Body27;
import com.evrorel.presenter.client.model.Body28;
import com.evrorel.presenter.client.model.Body29;
import com.evrorel.presenter.client.model.Body30;
import com.evrorel.presenter.client.model.Body31;
import com.evrorel.presenter.client.model.Body32;
import com.evrorel.presenter.client.model.Body33;
import com.evrorel.presenter.client.model.CustomHeaders;
import com.evrorel.presenter.client.model.InlineResponse200;
import com.evrorel.presenter.client.model.InlineResponse2001;
import com.evrorel.presenter.client.model.InlineResponse20033;
import com.evrorel.presenter.client.model.InlineResponse20034;
import com.evrorel.presenter.client.model.InlineResponse20038;
import com.evrorel.presenter.client.model.InlineResponse20039;
import com.evrorel.presenter.client.model.RegularUser;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.squareup.otto.Bus;

/**
 * Wraps the chat, user, shop and post calls. Each public method checks connectivity, sends one
 * request, and reports the result on the Otto bus or through the shared error helpers. A call
 * counts as successful only when the response headers carry the error code "I000000". Results
 * arrive later in the Volley listeners, never as a return value.
 */
public class Presenter {

    /**
     * Name of the request in flight. Only addAdmin sets it, to "addAdmin" while its request is
     * pending and back to "" when either listener runs.
     */
    String currentService;
    private Bus bus;
    private Context context;

    public void incrementCallsCount(int postId){
        // Connectivity is checked before any body is built. When offline, no request is sent and
        // only the no-connection message is shown.
        if(Utils.isNetworkAvailable(context)){
            CustomHeaders headers=getCustomHeader();
            Body27 body=new Body27();
            body.setHeaders(headers);
            body.setPostId(postId);
            // Precondition: context must be a BaseActivity, or this cast throws
            // ClassCastException. getCurrentUser must return a user, because its token is read
            // straight away. The same holds in every method below that reads the current user.
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            PostDetailsApi api=new PostDetailsApi();
            api.incrementCallsCount(body, user.getToken(), new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    // A success posts no event and shows nothing, and no loading indicator is
                    // used, so callers see only failures.
                    if(response != null){
                        if(response.getHeaders() == null || !response.getHeaders().getErrorCode().equals("I000000")){
                            showError(response.getHeaders(),context.getResources().getString(R.string.increment_calls_count));
                        }
                    }else{
                        // A null response is reported with its own message, separate from a
                        // response whose headers carry an error code.
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context,context.getResources().getString(R.string.increment_calls_count),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }
    public void markAllAsRead(final int type){
        if(Utils.isNetworkAvailable(context)){
            // Every listener below calls hideLoading first, so the indicator clears on each
            // outcome: success, error headers, null response or network failure.
            showLoading();
            CustomHeaders headers=getCustomHeader();
            Body30 body=new Body30();
            body.setHeaders(headers);
            // Type 1 selects Chat and any other value selects Notification. For example, 2, 0 and
            // -1 all mark notifications as seen.
            body.setType(type==1?Body30.TypeEnum.Chat:Body30.TypeEnum.Notification);
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            ChatApi api=new ChatApi();
            api.markAllAsSeen(user.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    if(response != null){
                        if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                            // The original type is echoed as the payload, so subscribers can tell
                            // which list was cleared.
                            bus.post(Event.Simple(EventType.MarkAllAsSeenOk,null,type));
                        }else{
                            showError(response.getHeaders(),context.getResources().getString(R.string.mark_all_as_seen));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context,context.getResources().getString(R.string.mark_all_as_seen),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void markChatAsRead(int fromUserId,int postId){
        if(Utils.isNetworkAvailable(context)){
            CustomHeaders headers=getCustomHeader();
            Body28 body=new Body28();
            body.setHeaders(headers);
            body.setFromUserId(fromUserId);
            body.setPostId(postId);
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            ChatApi api=new ChatApi();
            api.markChatAsSeen(user.getToken(), body, new Response.Listener<InlineResponse20033>() {
                @Override
                public void onResponse(InlineResponse20033 response) {
                    if(response != null){
                        if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                            // The payload is the unseen chat count taken from the response body
                            // after this chat is marked seen.
                            bus.post(Event.Simple(EventType.MarkChatAsSeenOk,null,response.getBody().getUnseenChatsCount()));
                        }else{
                            showError(response.getHeaders(),context.getResources().getString(R.string.mark_chat_as_seen));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context,context.getResources().getString(R.string.mark_chat_as_seen),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void markNoticeAsRead(int notificationId){
        if(Utils.isNetworkAvailable(context)){
            CustomHeaders headers=getCustomHeader();
            Body29 body=new Body29();
            body.setHeaders(headers);
            body.setNotificationId(notificationId);
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            ChatApi api=new ChatApi();
            api.markNotificationAsSeen(user.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    if(response != null){
                        if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                            // The event has no payload, so subscribers cannot tell which
                            // notification was marked.
                            bus.post(Event.Simple(EventType.MarkNoticeAsSeenOk,null,null));
                        }else{
                            showError(response.getHeaders(),context.getResources().getString(R.string.mark_notice_as_seen));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                   Utils.requestFailed(context,context.getResources().getString(R.string.mark_notice_as_seen),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void getUnseenCounts(){
        if(Utils.isNetworkAvailable(context)){
            CustomHeaders headers=getCustomHeader();
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            ChatApi api=new ChatApi();
            // Read-only calls take the header fields as separate arguments instead of a body. All
            // of them come from one getCustomHeader result, so the request id and timestamp belong
            // to the same request.
            api.getUnseenCounts(user.getToken(), headers.getReqId(), headers.getReqTimestamp(), headers.getDeviceType(), headers.getLanguageCode(),
                    headers.getCountryId(),headers.getDeviceId(),headers.getVersion(),headers.getBrowserType(), new Response.Listener<InlineResponse20034>() {
                @Override
                public void onResponse(InlineResponse20034 response) {
                    if(response != null){
                        if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                            // The response body is forwarded unchanged as the event payload.
                            bus.post(Event.Simple(EventType.GetUnseenCountsOk,null,response.getBody()));
                        }else{
                            showError(response.getHeaders(),context.getResources().getString(R.string.get_unseen_counts));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utils.requestFailed(context,context.getResources().getString(R.string.get_unseen_counts),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    //silent
    public void refreshToken(String fcmId, String token){
        if(Utils.isNetworkAvailable(context)){
            CustomHeaders headers=getCustomHeader();
            Body31 body=new Body31();
            body.setHeaders(headers);
            body.setFcmid(fcmId);
            // The FCM id is saved before the request is sent, so it is stored even if the refresh
            // fails.
            saveFcmId(fcmId);
            FrontEndUserApi api=new FrontEndUserApi();
            // Authenticates with the token argument rather than the current user's token, and
            // never casts context to BaseActivity.
            api.refreshFCMToken(token, body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    if(response != null && response.getHeaders() != null){
                        response.getHeaders().getErrorCode().equals("I000000");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }

    public void getShopAdmins(){
        if(Utils.isNetworkAvailable(context)){
            showLoading();
            CustomHeaders headers=getCustomHeader();
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            ShopsApi api=new ShopsApi();
            api.listShopAdmins(user.getToken(), headers.getReqId(), headers.getReqTimestamp(), headers.getDeviceType(), headers.getLanguageCode()
                    ,headers.getCountryId(), headers.getDeviceId(), headers.getVersion(), headers.getBrowserType(), new Response.Listener<InlineResponse20038>() {
                        @Override
                        public void onResponse(InlineResponse20038 response) {
                            hideLoading();
                            if(response != null){
                                if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                                    // When the body is null, the event payload is null too, so
                                    // subscribers must handle null.
                                    bus.post(Event.Simple(EventType.GetShopAdminsOk,null,response.getBody()==null?null:response.getBody()));
                                }else{
                                    // Unlike the other methods, every failure path here posts
                                    // GetShopAdminsError alongside the message: error headers, a
                                    // null response and a network error. This lets subscribers
                                    // leave their waiting state.
                                    bus.post(Event.Simple(EventType.GetShopAdminsError,null,null));
                                    showError(response.getHeaders(),context.getResources().getString(R.string.get_shop_admins));
                                }
                            }else{
                                bus.post(Event.Simple(EventType.GetShopAdminsError,null,null));
                                Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            bus.post(Event.Simple(EventType.GetShopAdminsError,null,null));
                            Utils.requestFailed(context,context.getResources().getString(R.string.get_shop_admins),error);
                        }
                    });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void addAdmin(RegularUser user){

        // This acts as a re-entry guard. While an addAdmin request is pending, further calls send
        // nothing. The guard calls equalsIgnoreCase on currentService, so the field must hold a
        // string before the first call.
        if(Utils.isNetworkAvailable(context) && !currentService.equalsIgnoreCase("addAdmin")){
            showLoading();

            // Builds a fresh body with only the listed fields copied from the argument. The
            // headers therefore always come from getCustomHeader, not from the caller's object.
            RegularUser registerBody=new RegularUser();
            registerBody.setHeaders(getCustomHeader());
            registerBody.setFirstname(user.getFirstname());
            registerBody.setLastname(user.getLastname());
            registerBody.setAddress(user.getAddress());
            registerBody.setCityId(user.getCityId());
            registerBody.setCountryId(user.getCountryId());
            registerBody.setTown(user.getTown());
            registerBody.setPhone(user.getPhone());
            registerBody.setZipCode(user.getZipCode());
            registerBody.setEmail(user.getEmail());
            registerBody.setPassword(user.getPassword());
            final UserResponse currentUser=((BaseActivity)context).getCurrentUser();
            // Set before the request is sent and reset in both listeners. If either reset is
            // removed, the flag stays "addAdmin" and every later addAdmin call is refused.
            currentService="addAdmin";
            FrontEndUserApi api=new FrontEndUserApi();
            api.registerRegularUser(registerBody, currentUser.getToken(), new Response.Listener<InlineResponse200>() {
                        @Override
                        public void onResponse(InlineResponse200 response) {
                            hideLoading();
                            // The flag is cleared before the response is checked, so a null or
                            // rejected response also frees the guard.
                            currentService="";
                            if(response != null){
                                if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                                    UserResponse body=response.getBody();
                                    bus.post(Event.Simple(EventType.AddAdminOk,null,body));
                                }else{

                                    showError(response.getHeaders(),context.getResources().getString(R.string.add_admin));
                                }
                            }else{
                                Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            currentService="";
                            Utils.requestFailed(context,context.getResources().getString(R.string.add_admin),error);
                        }
                    });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Delete-all takes no body. The request is identified by the header arguments and the user
     * token.
     */
    public void deleteAllChats(){
        if(Utils.isNetworkAvailable(context)){
            showLoading();
            CustomHeaders headers=getCustomHeader();
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            ChatApi api=new ChatApi();
            api.deleteAllChats(user.getToken(), headers.getReqId(), headers.getReqTimestamp(), headers.getDeviceType(), headers.getLanguageCode(),
                    headers.getCountryId(),headers.getDeviceId(),headers.getVersion(),headers.getBrowserType(), new Response.Listener<InlineResponse2001>() {
                        @Override
                        public void onResponse(InlineResponse2001 response) {
                            hideLoading();
                            if(response != null){
                                if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                                    bus.post(Event.Simple(EventType.DeleteAllChatsOk,null,null));
                                }else{
                                    showError(response.getHeaders(),context.getResources().getString(R.string.delete_all_chats));
                                }
                            }else{
                                Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context,context.getResources().getString(R.string.delete_all_chats),error);
                        }
                    });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void blockUser(final int toUserId){
        if(Utils.isNetworkAvailable(context)){
            showLoading();
            CustomHeaders headers=getCustomHeader();
            Body32 body=new Body32();
            body.setHeaders(headers);
            body.setUserId(toUserId);
            final UserResponse currentUser=((BaseActivity)context).getCurrentUser();
            FrontEndUserApi api=new FrontEndUserApi();
            api.blockUser(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    if(response != null){
                        if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                            // BlockUserOk is posted first, then the block is announced through
                            // emitBlockStatus with true. The user id and token used are those
                            // captured when the request was sent, not when the response arrived.
                            bus.post(Event.Simple(EventType.BlockUserOk,null,null));
                            emitBlockStatus(true,currentUser.getId(),toUserId,currentUser.getToken());
                        }else{

                            showError(response.getHeaders(),context.getResources().getString(R.string.block_user));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context,context.getResources().getString(R.string.block_user),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    /**
     * Success is reported through callBack instead of the bus. callBack must be non-null, and it
     * runs only on success; failures only show messages.
     */
    public void unblockUser(final int toUserId,final VolleyCallBack callBack){
        if(Utils.isNetworkAvailable(context)){
            showLoading();
            CustomHeaders headers=getCustomHeader();
            Body33 body=new Body33();
            body.setHeaders(headers);
            body.setUserId(toUserId);
            final UserResponse currentUser=((BaseActivity)context).getCurrentUser();
            FrontEndUserApi api=new FrontEndUserApi();
            api.unBlockUser(currentUser.getToken(), body, new Response.Listener<InlineResponse2001>() {
                @Override
                public void onResponse(InlineResponse2001 response) {
                    hideLoading();
                    if(response != null){
                        if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                            // The callback runs before the unblock is announced through
                            // emitBlockStatus with false.
                            callBack.onSuccess();
                            emitBlockStatus(false,currentUser.getId(),toUserId,currentUser.getToken());
                        }else{
                            showError(response.getHeaders(),context.getResources().getString(R.string.unblock_user));
                        }
                    }else{
                        Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideLoading();
                    Utils.requestFailed(context,context.getResources().getString(R.string.unblock_user),error);
                }
            });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }

    public void listBlockedUsers(){
        if(Utils.isNetworkAvailable(context)){
            showLoading();
            CustomHeaders headers=getCustomHeader();
            final UserResponse user=((BaseActivity)context).getCurrentUser();
            FrontEndUserApi api=new FrontEndUserApi();
            api.listBlockedUsers(user.getToken(), headers.getReqId(), headers.getReqTimestamp(), headers.getDeviceType(), headers.getLanguageCode(),
                    headers.getCountryId(),headers.getDeviceId(),headers.getVersion(),headers.getBrowserType(), new Response.Listener<InlineResponse20039>() {
                        @Override
                        public void onResponse(InlineResponse20039 response) {
                            hideLoading();
                            if(response != null){
                                if(response.getHeaders() != null && response.getHeaders().getErrorCode().equals("I000000")){
                                    // The response body is forwarded unchanged as the event
                                    // payload.
                                    bus.post(Event.Simple(EventType.ListBlockedUsersOk,null,response.getBody()));
                                }else{

                                    showError(response.getHeaders(),context.getResources().getString(R.string.list_blocked_users));
                                }
                            }else{
                                Utils.showError((BaseActivity)context,context.getString(R.string.no_response));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            Utils.requestFailed(context,context.getResources().getString(R.string.list_blocked_users),error);
                        }
                    });
        }else{
            Utils.showError((BaseActivity)context,context.getString(R.string.no_connection_error_msg));
        }
    }




}
