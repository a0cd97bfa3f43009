// A plain stand-in for Firebase Instance ID (com.google.firebase.iid), whose service is not rebuilt.
// Replaces its InstanceIdResult: what FirebaseInstanceId.getInstanceId() yields.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
