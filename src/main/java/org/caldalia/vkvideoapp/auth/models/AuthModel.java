package org.caldalia.vkvideoapp.auth.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import unnamed.GsonParser;
import unnamed.ParcelCreator;

/**
 * Mutable holder for login and token state. Any field may be null.
 */
public class AuthModel implements Parcelable {
    public String login;
    public String password;
    public String validation_url;
    public String success_token;
    public String user_id;
    public String access_token;

    public AuthModel() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Clears every field in place so the same instance can be reused.
     */
    public void reset() {
        login = null;
        password = null;
        validation_url = null;
        success_token = null;
        user_id = null;
        access_token = null;
    }

    @Override
    public String toString() {
        return new GsonParser(new GsonBuilder()).toJson(this, AuthModel.class);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match AuthModel(Parcel) exactly, because Parcel strings are read back by
        // position.
        parcel.writeString(login);
        parcel.writeString(password);
        parcel.writeString(validation_url);
        parcel.writeString(success_token);
        parcel.writeString(user_id);
        parcel.writeString(access_token);
    }

    public final static Parcelable.Creator<AuthModel> CREATOR = new ParcelCreator(10);

    public AuthModel(Parcel parcel) {
        login = parcel.readString();
        password = parcel.readString();
        validation_url = parcel.readString();
        success_token = parcel.readString();
        user_id = parcel.readString();
        access_token = parcel.readString();
    }
}
