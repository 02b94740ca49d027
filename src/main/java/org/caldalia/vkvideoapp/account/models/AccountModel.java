/*
 * Holds one account's identity, token, PIN and lock state, and moves it between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order. compareTo orders accounts by the added value.
 */
package org.caldalia.vkvideoapp.account.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;

public class AccountModel implements Parcelable, Comparable<AccountModel> {

    public int id;
    public String name = "";
    public String photo;
    public String page;
    public String token;
    public long added;

    public String pin;
    public boolean pinUnlocked;

    public AccountModel() {
    }

    /**
     * An id of 0 marks no account, so an instance made with the no-argument constructor counts as
     * empty.
     */
    public boolean isEmpty() {
        return id == 0;
    }

    @Override
    public String toString() {
        // Gson writes every field as JSON, token and pin included.
        return new GsonBuilder().create().toJson(this, AccountModel.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must stay in the same order as the reads in the Parcel constructor, or fields
        // load into the wrong slots.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(page);
        dest.writeString(token);
        dest.writeLong(added);
        dest.writeString(pin);
        // Parcel has no boolean write here, so true is stored as 1 and false as 0.
        dest.writeByte((byte) (pinUnlocked ? 1 : 0));
    }


    public static final Creator<AccountModel> CREATOR = new Creator<AccountModel>() {
        @Override
        public AccountModel createFromParcel(Parcel in) {
            return new AccountModel(in);
        }

        @Override
        public AccountModel[] newArray(int size) {
            return new AccountModel[size];
        }
    };

    // Most recently added accounts sort first
    @Override
    public int compareTo(AccountModel o) {
        // The operands are swapped to get descending order: added 200 compares below added 100.
        return Long.compare(o.added, this.added);
    }

    public AccountModel(int id, String name, String photo, String page, String token, long added, String pin,
                        boolean pinUnlocked) {
        this.id = id;
        this.name = name;
        this.photo = photo;
        this.page = page;
        this.token = token;
        this.added = added;
        this.pin = pin;
        this.pinUnlocked = pinUnlocked;
    }

    public AccountModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        photo = in.readString();
        page = in.readString();
        token = in.readString();
        added = in.readLong();
        pin = in.readString();
        // Any nonzero byte reads back as true.
        pinUnlocked = in.readByte() != 0;
    }

}
