/*
 * Builds Parcelable objects from a Parcel for one of 30 target types, chosen by the type number
 * fixed at construction. createFromParcel and newArray switch on that same number, so both must
 * keep one mapping. Numbers 0 through 12 hand the parcel to the type's own parcel constructor.
 * From 13 on, the code walks SafeParcel field headers with SafeParcelReader. Several of those
 * cases only walk and check the fields, then rewind to the start position and let the library's
 * own CREATOR build the result. Any number not listed, negative ones included, yields a
 * DataHolder.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.vk.sdk.api.model.VKList;
import com.vk.sdk.api.model.VKNewsArray;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.model.VKPhotoSizes;
import com.vk.sdk.api.model.VKPostArray;
import com.vk.sdk.api.model.VKUsersArray;
import com.vk.sdk.api.model.VKWallPostResult;
import com.vk.sdk.api.model.VkVideoArray;

import java.io.IOException;
import java.util.ArrayList;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoDBModel;
import org.caldalia.vkvideoapp.video.models.VideoLinksParserModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.wall.models.WallPostModel;

/**
 * Implements the raw Parcelable.Creator, so callers receive Object and must cast to the type their
 * number selects.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {

    /**
     * Selects the target type for every call and is read by both switches. Example: 7 makes
     * createFromParcel return a VideoAlbumModel and newArray(3) return a VideoAlbumModel[3].
     */
    public final int type;

    public ParcelCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Position of the object's first byte, saved before any read so readAgain can rewind here.
        // Cases that build their object directly never use it.
        final int start = parcel.dataPosition();
        switch (type) {
            // Cases 0 to 12 leave all reading to the target type's parcel constructor, so the byte
            // layout is whatever that constructor expects.
            case 0:
                return new VKList(parcel);
            case 1:
                return new VKNewsArray(parcel);
            case 2:
                return new VKPhotoArray(parcel);
            case 3:
                return new VKPhotoSizes(parcel, 0);
            case 4:
                return new VKPostArray(parcel);
            case 5:
                return new VKUsersArray(parcel);
            case 6:
                // Rebuilt by hand: exactly one int is read into post_id. The writer must have
                // written only that int, or the parcel position would be misaligned for whatever
                // follows.
                VKWallPostResult wallPostResult = new VKWallPostResult();
                wallPostResult.post_id = parcel.readInt();
                return wallPostResult;
            case 7:
                return new VideoAlbumModel(parcel);
            case 8:
                return new VideoDBModel(parcel);
            case 9:
                return new VideoLinksParserModel(parcel);
            case 10:
                return new VideoModel(parcel);
            case 11:
                return new VkVideoArray(parcel);
            case 12:
                return new WallPostModel(parcel);
            case 13: {
                // validateObjectHeader reads the object header and returns the position just past
                // the object. That position bounds the field loop, and every later SafeParcel case
                // starts the same way.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                int versionCode = 0;
                int extensionType = 0;
                while (parcel.dataPosition() < end) {
                    // Each field begins with an int header. Casting it to char keeps the low 16
                    // bits as the field id, so a header of 0x00040002 gives id 2. The whole header
                    // is still passed to the reader so it can size the value.
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        extensionType = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        // An id this case does not read is skipped as a whole field, so extra
                        // fields do not derail the loop.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                // ensureAtEnd fails if reading did not stop exactly at end, which catches a field
                // that ran past the object's bounds.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The locals above are not passed on. readAgain rewinds to start and
                // GoogleSignInOptionsExtensionParcelable.CREATOR parses the same bytes again, so
                // this pass only walks and checks the layout.
                return readAgain(parcel, start, GoogleSignInOptionsExtensionParcelable.CREATOR);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ParcelFileDescriptor parcelFileDescriptor = null;
                int versionCode = 0;
                int teleporterType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // Unlike the int fields, this read creates an open descriptor object,
                        // which is why it is closed after the loop.
                        parcelFileDescriptor = (ParcelFileDescriptor) SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        teleporterType = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The returned object comes from the second read in readAgain, so a descriptor
                // from this first pass would otherwise stay open with no owner. A failure to close
                // it is ignored because the result does not depend on it.
                if (parcelFileDescriptor != null) {
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException ignored) {
                    }
                }
                return readAgain(parcel, start, BitmapTeleporter.CREATOR);
            }
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String packageName = null;
                int uid = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Fields are matched by id, not by position. An id that is absent leaves its
                    // default of 0 or null, and a repeated id overwrites the earlier value.
                    if (fieldId == 1) {
                        uid = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        packageName = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Built directly from the two decoded values, with uid first and packageName
                // second, so start is not needed here.
                return new ClientIdentity(uid, packageName);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean modulesAvailable = false;
                int availabilityStatus = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        modulesAvailable = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        availabilityStatus = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // If either id is absent, the response gets false or 0 for it.
                return new ModuleAvailabilityResponse(modulesAvailable, availabilityStatus);
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                String namespace = null;
                int typeNumber = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        namespace = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        typeNumber = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Unlike the rewinding cases, versionCode from id 1 is passed on here as the first
                // argument.
                return new FavaDiagnosticsEntity(versionCode, namespace, typeNumber);
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList methodInvocations = null;
                int configVersion = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        configVersion = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // createTypedList reads the list through MethodInvocation.CREATOR. If id 2
                        // is absent, the list stays null and TelemetryData receives null.
                        methodInvocations = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TelemetryData(configVersion, methodInvocations);
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 is read, so the id test is written inline, and every other id is
                    // skipped.
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ModuleInstallIntentResponse(pendingIntent);
            }
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                StringToIntConverter stringToIntConverter = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // A nested StringToIntConverter is fully built here, but it is dropped
                        // when readAgain reparses from start with zaa.CREATOR.
                        stringToIntConverter = (StringToIntConverter) SafeParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return readAgain(parcel, start, zaa.CREATOR);
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                int resultCode = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        resultCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Uses the zaa creator from the signin package, a different class from the zaa
                // imported for case 20. The fully qualified name keeps the two apart.
                return readAgain(parcel, start, com.google.android.gms.signin.internal.zaa.CREATOR);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri uri = null;
                String serverAuthCode = null;
                String obfuscatedIdentifier = null;
                ArrayList scopes = null;
                String givenName = null;
                String familyName = null;
                long expirationTime = 0;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The switch on the 16-bit id handles twelve known ids, 1 through 12. Any
                    // other id, 0 included, goes to the default branch and is skipped.
                    switch ((char) header) {
                        case 1:
                            versionCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            id = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            idToken = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            email = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            displayName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            uri = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            // Id 8 is the only long field in this object, so its header must
                            // declare a long-sized value or readLong fails.
                            expirationTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
                            break;
                        case 10:
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            givenName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 12:
                            familyName = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Like case 13, this pass only validates the field layout before
                // GoogleSignInAccount.CREATOR reparses from start.
                return readAgain(parcel, start, GoogleSignInAccount.CREATOR);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList features = null;
                String sessionId = null;
                String callingPackage = null;
                boolean urgent = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    } else if (fieldId == 2) {
                        urgent = SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        sessionId = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        callingPackage = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow id order 1 to 4. Absent fields reach ApiFeatureRequest as null
                // or false.
                return new ApiFeatureRequest(features, urgent, sessionId, callingPackage);
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int sessionId = 0;
                boolean unregisterListener = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        sessionId = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        unregisterListener = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Built directly from id 1 and id 2. If either is absent, the response gets 0 or
                // false for it.
                return new ModuleInstallResponse(sessionId, unregisterListener);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList entries = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Entries are read with zac.CREATOR, the same creator that case 27 rewinds
                        // to.
                        entries = SafeParcelReader.createTypedList(parcel, header, zac.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Rewinds to start so StringToIntConverter.CREATOR builds the result from the same
                // bytes. The entries list read above is not passed on.
                return readAgain(parcel, start, StringToIntConverter.CREATOR);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Boxed Longs let absent ids 3 and 4 stay null instead of 0, and
                // ModuleInstallStatusUpdate receives them unchanged.
                Long bytesDownloaded = null;
                Long totalBytes = null;
                int sessionId = 0;
                int installState = 0;
                int errorCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        sessionId = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        installState = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        bytesDownloaded = SafeParcelReader.readLongObject(parcel, header);
                    } else if (fieldId == 4) {
                        totalBytes = SafeParcelReader.readLongObject(parcel, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        errorCode = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytes, errorCode);
            }
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                String stringValue = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        stringValue = SafeParcelReader.createString(parcel, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intValue = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The version, string and int read above only advance the position. zac.CREATOR
                // rereads from start to produce the returned object.
                return readAgain(parcel, start, zac.CREATOR);
            }
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList scopes = null;
                Account account = null;
                String serverClientId = null;
                String hostedDomain = null;
                ArrayList extensions = null;
                String logSessionId = null;
                int versionCode = 0;
                boolean idTokenRequested = false;
                boolean serverAuthCodeRequested = false;
                boolean forceCodeForRefreshToken = false;
                // Ten known ids, 1 through 10, are walked here. As in case 22, the values are not
                // passed on, because GoogleSignInOptions.CREATOR reparses from start.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 4:
                            idTokenRequested = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            serverAuthCodeRequested = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            forceCodeForRefreshToken = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            serverClientId = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            hostedDomain = SafeParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            // Id 9 holds a nested list, each element read with the same creator
                            // that case 13 rewinds to.
                            extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case 10:
                            logSessionId = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return readAgain(parcel, start, GoogleSignInOptions.CREATOR);
            }
            // Reached for every type outside 0 to 28, so an unexpected number yields a DataHolder
            // rather than an error.
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String[] columns = null;
                CursorWindow[] cursorWindows = null;
                Bundle metadata = null;
                int statusCode = 0;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        columns = SafeParcelReader.createStringArray(parcel, header);
                    } else if (fieldId == 2) {
                        cursorWindows = (CursorWindow[]) SafeParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
                    } else if (fieldId == 3) {
                        statusCode = SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 4) {
                        metadata = SafeParcelReader.createBundle(parcel, header);
                    } else if (fieldId != 1000) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        versionCode = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // versionCode from id 1000 is read but not passed. The holder gets the columns,
                // cursor windows, status code and metadata, any of which may be null or 0 if
                // absent.
                DataHolder dataHolder = new DataHolder(columns, cursorWindows, statusCode, metadata);
                dataHolder.zad();
                return dataHolder;
            }
        }
    }

    /**
     * Must list the same type numbers as createFromParcel so that array elements match the objects
     * created. size is used unchecked, so a negative value throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new VKList[size];
            case 1:
                return new VKNewsArray[size];
            case 2:
                return new VKPhotoArray[size];
            case 3:
                return new VKPhotoSizes[size];
            case 4:
                return new VKPostArray[size];
            case 5:
                return new VKUsersArray[size];
            case 6:
                return new VKWallPostResult[size];
            case 7:
                return new VideoAlbumModel[size];
            case 8:
                return new VideoDBModel[size];
            case 9:
                return new VideoLinksParserModel[size];
            case 10:
                return new VideoModel[size];
            case 11:
                return new VkVideoArray[size];
            case 12:
                return new WallPostModel[size];
            case 13:
                return new GoogleSignInOptionsExtensionParcelable[size];
            case 14:
                return new BitmapTeleporter[size];
            case 15:
                return new ClientIdentity[size];
            case 16:
                return new ModuleAvailabilityResponse[size];
            case 17:
                return new FavaDiagnosticsEntity[size];
            case 18:
                return new TelemetryData[size];
            case 19:
                return new ModuleInstallIntentResponse[size];
            case 20:
                return new zaa[size];
            case 21:
                return new com.google.android.gms.signin.internal.zaa[size];
            case 22:
                return new GoogleSignInAccount[size];
            case 23:
                return new ApiFeatureRequest[size];
            case 24:
                return new ModuleInstallResponse[size];
            case 25:
                return new StringToIntConverter[size];
            case 26:
                return new ModuleInstallStatusUpdate[size];
            case 27:
                return new zac[size];
            case 28:
                return new GoogleSignInOptions[size];
            default:
                return new DataHolder[size];
        }
    }

    /**
     * Reads the object that starts at start once more with the library's own creator, for the
     * types whose field constructor the library does not make public.
     */
    private static Object readAgain(Parcel parcel, int start, Parcelable.Creator<?> creator) {
        // The first pass left the position at the object's end, so it must return to start for the
        // library creator to read the object header again.
        parcel.setDataPosition(start);
        return creator.createFromParcel(parcel);
    }
}
