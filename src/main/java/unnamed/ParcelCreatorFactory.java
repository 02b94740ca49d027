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

import java.util.ArrayList;

import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoDBModel;
import org.caldalia.vkvideoapp.video.models.VideoLinksParserModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.wall.models.WallPostModel;

/**
 * One Parcelable.Creator shared by many parcelable types; the type code fixed at construction
 * picks which type createFromParcel builds and which array type newArray returns. The two methods
 * must use the same code-to-type mapping, or arrays will not match the elements put into them.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {

    /**
     * Codes 0 to 28 each map to one type. Every other value, negative ones included, falls through
     * to the DataHolder branch in both methods.
     */
    public final int type;

    public ParcelCreatorFactory(int type) {
        this.type = type;
    }

    /**
     * Codes 0 to 12 hand the parcel to the model's own constructor. Codes 13 and up read a
     * tagged-field layout inline: an object header that gives the end position, then
     * header-prefixed fields until that position is reached.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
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
                // Only post_id is read for this type, so every other field keeps whatever the
                // no-argument constructor sets.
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
            // Each tagged branch starts every field at null, 0 or false. A field missing from the
            // parcel keeps that value, fields may arrive in any order, and if a field id repeats,
            // the last value read wins.
            case 13: {
                // The returned end position bounds the loop below, so reads never run past this
                // object into whatever follows it in the parcel.
                int end = BaseTask3.validateObjectHeader(parcel);
                Bundle bundle = null;
                int versionCode = 0;
                int extensionType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The field id is the low 16 bits of the header. For example, 0x00080002 gives
                    // id 2. The full header, not just the id, is passed to each read helper.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = BaseTask3.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        extensionType = BaseTask3.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        // Unknown ids are skipped rather than rejected, so a parcel written with
                        // extra fields can still be read here.
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        bundle = BaseTask3.createBundle(parcel, header);
                    }
                }
                // Checked after the loop, so a field that read past the end is caught before the
                // object is built.
                BaseTask3.ensureAtEnd(parcel, end);
                // The bundle stays null if field 3 is absent.
                return new GoogleSignInOptionsExtensionParcelable(versionCode, extensionType, bundle);
            }
            case 14: {
                int end = BaseTask3.validateObjectHeader(parcel);
                ParcelFileDescriptor parcelFileDescriptor = null;
                int versionCode = 0;
                int teleporterType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = BaseTask3.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // Stays null when field 2 is absent, and the teleporter is then built
                        // without a descriptor.
                        parcelFileDescriptor = (ParcelFileDescriptor) BaseTask3.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    } else if (fieldId != 3) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        teleporterType = BaseTask3.readInt(parcel, header);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new BitmapTeleporter(versionCode, parcelFileDescriptor, teleporterType);
            }
            case 15: {
                int end = BaseTask3.validateObjectHeader(parcel);
                String packageName = null;
                int uid = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        uid = BaseTask3.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        packageName = BaseTask3.createString(parcel, header);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new ClientIdentity(uid, packageName);
            }
            case 16: {
                int end = BaseTask3.validateObjectHeader(parcel);
                boolean modulesAvailable = false;
                int availabilityStatus = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        modulesAvailable = BaseTask3.readBoolean(parcel, header);
                    } else if (fieldId != 2) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        availabilityStatus = BaseTask3.readInt(parcel, header);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new ModuleAvailabilityResponse(modulesAvailable, availabilityStatus);
            }
            case 17: {
                int end = BaseTask3.validateObjectHeader(parcel);
                int versionCode = 0;
                String namespace = null;
                int typeNumber = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = BaseTask3.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        namespace = BaseTask3.createString(parcel, header);
                    } else if (fieldId != 3) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        typeNumber = BaseTask3.readInt(parcel, header);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new FavaDiagnosticsEntity(versionCode, namespace, typeNumber);
            }
            case 18: {
                int end = BaseTask3.validateObjectHeader(parcel);
                ArrayList methodInvocations = null;
                int configVersion = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        configVersion = BaseTask3.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        // Stays null, not empty, when field 2 is absent.
                        methodInvocations = BaseTask3.createTypedList(parcel, header, MethodInvocation.CREATOR);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new TelemetryData(configVersion, methodInvocations);
            }
            case 19: {
                int end = BaseTask3.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 1 is kept. Every other id, including 0, is skipped.
                    if (((char) header) != 1) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) BaseTask3.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new ModuleInstallIntentResponse(pendingIntent);
            }
            case 20: {
                int end = BaseTask3.validateObjectHeader(parcel);
                StringToIntConverter stringToIntConverter = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = BaseTask3.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        stringToIntConverter = (StringToIntConverter) BaseTask3.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new zaa(versionCode, stringToIntConverter);
            }
            case 21: {
                int end = BaseTask3.validateObjectHeader(parcel);
                int versionCode = 0;
                int resultCode = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = BaseTask3.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        resultCode = BaseTask3.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        intent = (Intent) BaseTask3.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                // Fully qualified because the imported zaa refers to the converter class used for
                // code 20.
                return new com.google.android.gms.signin.internal.zaa(versionCode, resultCode, intent);
            }
            case 22: {
                int end = BaseTask3.validateObjectHeader(parcel);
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
                    // A switch instead of an if-chain only because this type has twelve known ids.
                    // Anything outside 1 to 12 takes the default and is skipped.
                    switch ((char) header) {
                        case 1:
                            versionCode = BaseTask3.readInt(parcel, header);
                            break;
                        case 2:
                            id = BaseTask3.createString(parcel, header);
                            break;
                        case 3:
                            idToken = BaseTask3.createString(parcel, header);
                            break;
                        case 4:
                            email = BaseTask3.createString(parcel, header);
                            break;
                        case 5:
                            displayName = BaseTask3.createString(parcel, header);
                            break;
                        case 6:
                            uri = (Uri) BaseTask3.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = BaseTask3.createString(parcel, header);
                            break;
                        case 8:
                            // The only 64-bit field in this object. It stays 0 when absent.
                            expirationTime = BaseTask3.readLong(parcel, header);
                            break;
                        case 9:
                            obfuscatedIdentifier = BaseTask3.createString(parcel, header);
                            break;
                        case 10:
                            scopes = BaseTask3.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            givenName = BaseTask3.createString(parcel, header);
                            break;
                        case 12:
                            familyName = BaseTask3.createString(parcel, header);
                            break;
                        default:
                            BaseTask3.skipUnknownField(parcel, header);
                            break;
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                // The constructor's argument order differs from the field-id order
                // (expirationTime, id 8, comes after serverAuthCode, id 7). Match arguments by
                // name, not by position.
                return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, uri, serverAuthCode, expirationTime, obfuscatedIdentifier, scopes, givenName, familyName);
            }
            case 23: {
                int end = BaseTask3.validateObjectHeader(parcel);
                ArrayList features = null;
                String sessionId = null;
                String callingPackage = null;
                boolean urgent = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Wire order is features, urgent, sessionId, callingPackage. The
                        // constructor takes them in that same order.
                        features = BaseTask3.createTypedList(parcel, header, Feature.CREATOR);
                    } else if (fieldId == 2) {
                        urgent = BaseTask3.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        sessionId = BaseTask3.createString(parcel, header);
                    } else if (fieldId != 4) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        callingPackage = BaseTask3.createString(parcel, header);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new ApiFeatureRequest(features, urgent, sessionId, callingPackage);
            }
            case 24: {
                int end = BaseTask3.validateObjectHeader(parcel);
                int sessionId = 0;
                boolean unregisterListener = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        sessionId = BaseTask3.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        unregisterListener = BaseTask3.readBoolean(parcel, header);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new ModuleInstallResponse(sessionId, unregisterListener);
            }
            case 25: {
                int end = BaseTask3.validateObjectHeader(parcel);
                ArrayList entries = null;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = BaseTask3.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        entries = BaseTask3.createTypedList(parcel, header, zac.CREATOR);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new StringToIntConverter(versionCode, entries);
            }
            case 26: {
                int end = BaseTask3.validateObjectHeader(parcel);
                // Boxed so that a missing field 3 or 4 stays null instead of reading as zero
                // bytes.
                Long bytesDownloaded = null;
                Long totalBytes = null;
                int sessionId = 0;
                int installState = 0;
                int errorCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        sessionId = BaseTask3.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        installState = BaseTask3.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        bytesDownloaded = BaseTask3.readLongObject(parcel, header);
                    } else if (fieldId == 4) {
                        totalBytes = BaseTask3.readLongObject(parcel, header);
                    } else if (fieldId != 5) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        errorCode = BaseTask3.readInt(parcel, header);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytes, errorCode);
            }
            case 27: {
                int end = BaseTask3.validateObjectHeader(parcel);
                int versionCode = 0;
                String stringValue = null;
                int intValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = BaseTask3.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        stringValue = BaseTask3.createString(parcel, header);
                    } else if (fieldId != 3) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        intValue = BaseTask3.readInt(parcel, header);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new zac(versionCode, stringValue, intValue);
            }
            case 28: {
                int end = BaseTask3.validateObjectHeader(parcel);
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
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = BaseTask3.readInt(parcel, header);
                            break;
                        case 2:
                            scopes = BaseTask3.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) BaseTask3.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 4:
                            idTokenRequested = BaseTask3.readBoolean(parcel, header);
                            break;
                        case 5:
                            serverAuthCodeRequested = BaseTask3.readBoolean(parcel, header);
                            break;
                        case 6:
                            forceCodeForRefreshToken = BaseTask3.readBoolean(parcel, header);
                            break;
                        case 7:
                            serverClientId = BaseTask3.createString(parcel, header);
                            break;
                        case 8:
                            hostedDomain = BaseTask3.createString(parcel, header);
                            break;
                        case 9:
                            // Each list element is read with that type's own CREATOR, so its
                            // layout is the one read under code 13.
                            extensions = BaseTask3.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case 10:
                            logSessionId = BaseTask3.createString(parcel, header);
                            break;
                        default:
                            BaseTask3.skipUnknownField(parcel, header);
                            break;
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                return new GoogleSignInOptions(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
            }
            // Reached for any code other than 0 to 28.
            default: {
                int end = BaseTask3.validateObjectHeader(parcel);
                String[] columns = null;
                CursorWindow[] cursorWindows = null;
                Bundle metadata = null;
                int statusCode = 0;
                int versionCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        columns = BaseTask3.createStringArray(parcel, header);
                    } else if (fieldId == 2) {
                        cursorWindows = (CursorWindow[]) BaseTask3.createTypedArray(parcel, header, CursorWindow.CREATOR);
                    } else if (fieldId == 3) {
                        statusCode = BaseTask3.readInt(parcel, header);
                    } else if (fieldId == 4) {
                        metadata = BaseTask3.createBundle(parcel, header);
                    } else if (fieldId != 1000) {
                        BaseTask3.skipUnknownField(parcel, header);
                    } else {
                        versionCode = BaseTask3.readInt(parcel, header);
                    }
                }
                BaseTask3.ensureAtEnd(parcel, end);
                DataHolder dataHolder = new DataHolder(versionCode, columns, cursorWindows, statusCode, metadata);
                // Called on the fully built holder before it is returned, so callers only ever
                // receive a holder after this call.
                dataHolder.zad();
                return dataHolder;
            }
        }
    }

    /**
     * Must list the same code-to-type pairs as createFromParcel, including the DataHolder default.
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
}
