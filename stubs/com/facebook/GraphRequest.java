/*
 * Stand-in for GraphRequest of the Facebook Android SDK: the "me" request, answered from the
 * stand-in account (signin/account.properties) for a token of that account, with the fields
 * asked for that the token's permissions allow; the callback runs on the main thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import signin.StandInAccount;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            StandInAccount account = StandInAccount.load();
            if (accessToken == null || !account.id.equals(accessToken.getUserId())) {
                callback.onCompleted(null, new GraphResponse(null, "Invalid OAuth access token"));
                return;
            }
            JSONObject me = new JSONObject();
            try {
                for (String field : parameters.getString("fields", "id,name").split(",")) {
                    switch (field.trim()) {
                        case "id":
                            me.put("id", account.id);
                            break;
                        case "name":
                            me.put("name", account.name);
                            break;
                        case "email":
                            if (accessToken.getPermissions().contains("email")) {
                                me.put("email", account.email);
                            }
                            break;
                        default:
                            // other fields need permissions the stand-in does not grant
                            break;
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onCompleted(me, new GraphResponse(me, null));
        });
    }
}
