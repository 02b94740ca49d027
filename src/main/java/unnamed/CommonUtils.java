/*
 * Gathers static helpers of several kinds: checked int arithmetic, null markers for Parcel data,
 * coroutine scope creation and cancellation, stream copying, JavaBeans-style reflection lookups,
 * and VK API calls for favorites and comments. Several pieces are meant to be used in pairs.
 * readParcelable reads what writeParcelable wrote. createCoroutineScope guarantees the Job that
 * cancelScope requires. The getter and property lookups share decapitalize, and readAllBytes
 * builds on copyStream. Instances act as API-call listeners: commentReplyListener returns an
 * anonymous subclass that is handed to VKApiCall.setListener, with dispatchEvent taking an
 * ApiResponse and applyState taking an ErrorInfo2.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.CachedNames;
import kotlinx.serialization.json.internal.CharMappings;

public abstract class CommonUtils {

    /**
     * Shared zero-length result that toLatestArray returns for a null or empty list; having no
     * elements, it cannot be altered by a caller.
     */
    public static final SerialDescriptor[] EMPTY_ARRAY = new SerialDescriptor[0];

    /**
     * Error path of an API-call listener; commentReplyListener's version shows the error on the
     * list found by its cache key.
     */
    public abstract void applyState(ErrorInfo2 errorInfo);

    /**
     * Response path of an API-call listener; commentReplyListener's version reloads or reports
     * failure.
     */
    public abstract void dispatchEvent(ApiResponse response);

    /**
     * Adds in long, where two ints cannot overflow, then narrows; the narrowed value differs only
     * on overflow. For example, Integer.MAX_VALUE + 1 is 2147483648 as a long but -2147483648 as
     * an int, so it throws ArithmeticException naming both operands.
     */
    public static int checkedAdd2(int a, int b) {
        long sum = ((long) b) + ((long) a);
        int result = (int) sum;
        if (sum == ((long) result)) {
            return result;
        }
        throw new ArithmeticException(CommonUtils2.concatMixed("overflow: checkedAdd(", a, ", ", b, ")"));
    }

    // Converts seconds since 1904-01-01 UTC to a Date.
    public static Date toDate(long seconds) {
        // 2082844800 seconds lie between the 1904 and 1970 epochs, so the input is shifted to Unix
        // seconds before scaling to milliseconds; an input of 2082844800 yields time 0.
        return new Date((seconds + -2082844800) * 1000);
    }

    /**
     * Integer division rounded toward positive infinity. Java division truncates toward zero, so
     * the quotient is raised by one only when a remainder is left and the exact result is
     * positive. For 7 / 2, quotient 3 with remainder 1 becomes 4; for -7 / 2, quotient -3 is
     * already the ceiling of -3.5 and is kept. A zero divisor throws ArithmeticException.
     */
    public static int divideRoundingCeiling(int dividend, int divisor) {
        RoundingMode roundingMode = RoundingMode.CEILING;
        roundingMode.getClass();
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int quotient = dividend / divisor;
        int remainder = dividend - divisor * quotient;
        if (remainder != 0) {
            // -1 or 1, the sign of the exact quotient
            int sign = (dividend ^ divisor) >> 31 | 1;
            switch (roundingMode) {
                case UNNECESSARY:
                    com.google.common.math.IntMath.divide(dividend, divisor, RoundingMode.UNNECESSARY);
                    return quotient;
                case DOWN:
                    return quotient;
                case FLOOR:
                    if (sign < 0) {
                        break;
                    }
                    return quotient;
                case UP:
                    break;
                // With CEILING, a positive exact result breaks out to add one, while a negative
                // one returns the truncated quotient unchanged.
                case CEILING:
                    if (sign > 0) {
                        break;
                    }
                    return quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    int absRemainder = Math.abs(remainder);
                    int halfComparison = absRemainder - (Math.abs(divisor) - absRemainder);
                    if (halfComparison == 0) {
                        RoundingMode halfUp = RoundingMode.HALF_UP;
                        RoundingMode halfEven = RoundingMode.HALF_EVEN;
                        return quotient;
                    }
                    if (halfComparison > 0) {
                        break;
                    }
                    return quotient;
                }
                default:
                    throw new AssertionError();
            }
            // Shared step for every case that breaks: moves the truncated quotient one step away
            // from zero, in the sign of the exact result.
            quotient += sign;
        }
        return quotient;
    }

    /**
     * Adds a fresh Job when the context has none, so the scope can later be cancelled through
     * cancelScope, which throws for a context without a Job.
     */
    public static final ContextScope createCoroutineScope(CoroutineContext context) {
        if (context.get(Job.Key) == null) {
            context = context.plus(JobKt.Job(null));
        }
        return new ContextScope(context);
    }

    /**
     * Counterpart of writeParcelable: reads the int marker first and only then the object, so it
     * must be called at the same position where writeParcelable wrote. A 0 marker yields null
     * without reading further.
     */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Writes 1 followed by the object's own data, or only 0 for null, giving readParcelable a
     * marker to tell the two apart.
     */
    public static void writeParcelable(Parcel parcel, Parcelable obj) {
        if (obj != null) {
            parcel.writeInt(1);
            obj.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * Does nothing while AppUtils reports actions blocked. Otherwise it sends fave.addVideo with
     * the video's owner, id and access key, and FaveAddListener receives the view model looked up
     * by i together with the video.
     */
    public static void addVideoToFavorites(final VideoModel videoModel, int i) {
        if (!AppUtils.isActionBlocked()) {
            final VideoListViewModel videoListViewModel = AppUtils.getViewModel(i);
            new VKApiCall("fave.addVideo", RequestParams.of("owner_id", videoModel.owner_id, "id", videoModel.id, "access_key", videoModel.access_key), null).setListener(new FaveAddListener(0, videoListViewModel, videoModel));
        }
    }

    /**
     * A CachedNames descriptor returns its own set of serial names; other descriptors have their
     * element names copied into a new HashSet, which collapses duplicate names.
     */
    public static final Set toSet(SerialDescriptor objectList) {
        Intrinsics.checkNotNullParameter(objectList, "<this>");
        if (objectList instanceof CachedNames) {
            return ((CachedNames) objectList).getSerialNames();
        }
        HashSet hashSet = new HashSet<>(objectList.getElementsCount());
        int count = objectList.getElementsCount();
        for (int i = 0; i < count; i++) {
            hashSet.add(objectList.getElementName(i));
        }
        return hashSet;
    }

    /**
     * Cancels the Job found in the scope's context, which also cancels the coroutines that are its
     * children. A scope without a Job throws IllegalStateException, which createCoroutineScope
     * rules out for scopes it builds.
     */
    public static void cancelScope(CoroutineScope scope) {
        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            job.cancel(null);
            return;
        }
        throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope).toString());
    }

    /**
     * Characters below '~' index CharMappings.CHAR_TO_TOKEN directly; '~' and everything above map
     * to 0, so wide characters never index the table.
     */
    public static final byte lookupByte(char c) {
        if (c < '~') {
            return CharMappings.CHAR_TO_TOKEN[c];
        }
        return 0;
    }

    /**
     * A null or empty list returns the shared EMPTY_ARRAY rather than a new zero-length array; any
     * other list is copied into a new SerialDescriptor array in list order.
     */
    public static final SerialDescriptor[] toLatestArray(List list) {
        List nonEmptyList;
        SerialDescriptor[] objectLists = null;
        Collection<SerialDescriptor> collection = (Collection) list;
        if (collection == null || collection.isEmpty()) {
            nonEmptyList = null;
        } else {
            nonEmptyList = list;
        }
        if (nonEmptyList != null) {
            objectLists = (SerialDescriptor[]) collection.toArray(new SerialDescriptor[0]);
        }
        return objectLists != null ? objectLists : EMPTY_ARRAY;
    }

    /**
     * Sums lengths in long so that a total above Integer.MAX_VALUE is caught by checkArgument
     * (IllegalArgumentException) before allocation. Each array is then copied at the running
     * offset: lengths 3 and 2 give a length-5 result, with the second array starting at index 3.
     */
    public static long[] concatLongArrays(long[]... arrays) {
        long total = 0;
        for (long[] array : arrays) {
            total += (long) array.length;
        }
        int length = (int) total;
        com.google.common.base.Preconditions.checkArgument(total == length, "the total number of elements (%s) in the arrays must fit in an int", total);
        long[] result = new long[length];
        int offset = 0;
        for (long[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * Copies in 8192-byte chunks until read returns -1 and returns the number of bytes written;
     * neither stream is closed or flushed here.
     */
    public static final long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        byte[] buffer = new byte[8192];
        int read = inputStream.read(buffer);
        long total = 0;
        while (read >= 0) {
            outputStream.write(buffer, 0, read);
            total += (long) read;
            read = inputStream.read(buffer);
        }
        return total;
    }

    /**
     * Runs block at once on the calling thread, inside a ScopeCoroutine built on the caller's
     * context and continuation. The return value is either the block's result or the coroutine
     * suspension marker when block suspends, in which case callback is resumed later.
     */
    public static final Object runSuspending(Function2 block, Continuation callback) {
        ScopeCoroutine coroutine = new ScopeCoroutine(callback.getContext(), callback);
        return UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
    }

    /**
     * Lowercases only the first character, except that empty strings and names whose second
     * character is uppercase stay as they are. So "Name" becomes "name", "URL" stays "URL", and
     * null returns null. The getter lookups below rely on this to match property names.
     */
    public static String decapitalize(String str) {
        if (str == null) {
            return null;
        }
        if (str.length() == 0 || (str.length() > 1 && Character.isUpperCase(str.charAt(1)))) {
            return str;
        }
        char[] charArray = str.toCharArray();
        charArray[0] = Character.toLowerCase(charArray[0]);
        return new String(charArray);
    }

    /**
     * Resolves a reflective Type to its erased Class: a Class as is, a parameterized type to its
     * raw type, and a generic array to the array class of its resolved component, so
     * List<String>[] gives List[].class. Type variables, wildcards and arrays of them give null.
     */
    public static Class getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            Class rawClass = getRawClass(((GenericArrayType) type).getGenericComponentType());
            if (rawClass != null) {
                return Array.newInstance(rawClass, 0).getClass();
            }
            return null;
        }
        return null;
    }

    /**
     * Searches declared methods, private ones included, from cls up through its superclasses but
     * not Object, so a subclass method wins. Only no-argument methods count: "getName" and
     * "isName" both match property "name", and "getURL" matches "URL" because decapitalize keeps
     * it. Returns null when nothing matches.
     */
    public static Method findGetterMethod(Class cls, String propertyName) {
        while (cls != null && cls != Object.class) {
            for (Method method : cls.getDeclaredMethods()) {
                String name = method.getName();
                if (method.getParameterTypes().length == 0) {
                    if (name.startsWith("get")) {
                        if (decapitalize(name.substring(3)).equals(propertyName)) {
                            return method;
                        }
                    } else if (name.startsWith("is") && decapitalize(name.substring(2)).equals(propertyName)) {
                        return method;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    /**
     * Climbs from cls toward Object, catching NoSuchMethodException at each level, and returns the
     * first declared method of that name with no parameters. When none is found, the message names
     * the class the search started from, not the last one tried.
     */
    public static Method findNoArgMethod(Class cls, String methodName) {
        Class current = cls;
        while (current != null && current != Object.class) {
            try {
                return current.getDeclaredMethod(methodName, null);
            } catch (NoSuchMethodException unused) {
                current = current.getSuperclass();
            }
        }
        throw new IllegalArgumentException("No such method: " + cls.getName() + "." + methodName);
    }

    /**
     * Strips a get, is or set prefix and decapitalizes the rest: "getTitle" and "setTitle" give
     * "title", and "isOpen" gives "open". Any other name gives null.
     */
    public static String getPropertyName(String methodName) {
        if (methodName.startsWith("get")) {
            return decapitalize(methodName.substring(3));
        }
        if (methodName.startsWith("is")) {
            return decapitalize(methodName.substring(2));
        }
        if (methodName.startsWith("set")) {
            return decapitalize(methodName.substring(3));
        }
        return null;
    }

    /**
     * Collects methods carrying the annotation from cls and each superclass below Object, subclass
     * methods first; an overridden method appears once for each class that declares it with the
     * annotation.
     */
    public static ArrayList getAnnotatedMembers(Class cls, Class annotationClass) {
        ArrayList arrayList = new ArrayList();
        while (cls != null && cls != Object.class) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.isAnnotationPresent(annotationClass)) {
                    arrayList.add(method);
                }
            }
            cls = cls.getSuperclass();
        }
        return arrayList;
    }

    // Folds the high and low 32 bits of a long into an int hash.
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    /**
     * Reflective call that rewraps failures. An IllegalArgumentException, such as one from wrong
     * argument types, is replaced by one whose message names the method, the runtime classes of
     * the arguments and the target class, keeping the original as cause. An exception thrown by
     * the method itself is unwrapped from InvocationTargetException and rethrown, while an Error
     * cause stays wrapped.
     */
    public static Object invokeReflective(Object target, Method method, Object... args) throws Exception {
        try {
            return method.invoke(target, args);
        } catch (IllegalArgumentException e) {
            String message = "Could not invoke method by reflection: " + getSimpleMemberName(method);
            if (args != null && args.length > 0) {
                StringBuilder builder = BundleFactory.builderOf(message, " with parameters: (");
                String parameterTypes = "";
                if (args.length != 0) {
                    StringBuilder typesBuilder = new StringBuilder();
                    for (Object arg : args) {
                        typesBuilder.append(", ");
                        if (arg == null) {
                            typesBuilder.append("null");
                        } else {
                            typesBuilder.append(arg.getClass().getName());
                        }
                    }
                    // Each argument is preceded by ", ", so dropping the first two characters
                    // leaves text such as "java.lang.String, null".
                    parameterTypes = typesBuilder.substring(2);
                }
                message = CommonUtils2.appendStringChar(builder, parameterTypes, ')');
            }
            throw new IllegalArgumentException(BundleFactory.builderOf(message, " on: ").append(target.getClass().getName()).toString(), e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception) {
                throw ((Exception) e.getCause());
            }
            throw e;
        }
    }

    /**
     * Accepts only types whose classifier is a KClass; any other classifier, such as a type
     * parameter, throws IllegalStateException with the classifier in the message.
     */
    public static final KClass getKClass(KType typeRef) {
        KClassifier classifier = typeRef.getClassifier();
        if (classifier instanceof KClass) {
            return (KClass) classifier;
        }
        throw new IllegalStateException(("Only KClass supported as classifier, got " + classifier).toString());
    }

    /**
     * Starts the buffer at available() when that exceeds 8192, so streams that report their size
     * need no regrowth, then reads to end of stream through copyStream.
     */
    public static final byte[] readAllBytes(InputStream inputStream) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
        copyStream(inputStream, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
        return byteArray;
    }

    /**
     * Uses the same guard and lookup as addVideoToFavorites; fave.removeVideo needs only the owner
     * and id, and FaveRemoveListener receives i along with the view model and video.
     */
    public static void removeVideoFromFavorites(final VideoModel videoModel, final int i) {
        if (!AppUtils.isActionBlocked()) {
            final VideoListViewModel videoListViewModel = AppUtils.getViewModel(i);
            new VKApiCall("fave.removeVideo", RequestParams.of("owner_id", videoModel.owner_id, "id", videoModel.id), null).setListener(new FaveRemoveListener(i, videoListViewModel, videoModel));
        }
    }

    /**
     * Builds a single Intent: addFlags, setAction and putExtra each return the same object, so
     * flags and intent refer to it, and the package set on intent is part of the Intent that is
     * started. Only a resolving activity from an application with one of the two system flags is
     * used. The first such activity is launched and true returned; otherwise the result is false
     * and nothing starts.
     */
    public static boolean tryOpenMediaOutput(Context context) {
        Intent flags = new Intent().addFlags(268435456);
        Intent intent = flags.setAction("com.android.settings.panel.action.MEDIA_OUTPUT").putExtra("com.android.settings.panel.extra.PACKAGE_NAME", context.getPackageName());
        Iterator<ResolveInfo> it = context.getPackageManager().queryIntentActivities(flags, 0).iterator();
        while (true) {
            if (it.hasNext()) {
                ActivityInfo activityInfo = it.next().activityInfo;
                if (activityInfo != null) {
                    ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                    // 129 = FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP
                    if (applicationInfo != null && (applicationInfo.flags & 129) != 0) {
                        intent.setPackage(applicationInfo.packageName);
                        context.startActivity(flags);
                        return true;
                    }
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Keeps the part of the declaring class name after the last occurrence of character 46, or the
     * whole name when it has none (lastIndexOf gives -1), then appends the member name.
     */
    public static String getSimpleMemberName(Member member) {
        String name = member.getDeclaringClass().getName();
        return name.substring(name.lastIndexOf(46) + 1, name.length()) + "." + member.getName();
    }


    /**
     * Posts a new comment (a reply when replyId is not 0) on the source: types 1 to 3 to
     * video.createComment, type 4 to board.createComment, any other type to wall.createComment,
     * as CommentsPresenter reads them. The list under cacheKey reloads on success.
     */
    public static void addComment(String text, long replyId, CommentSourceModel source, int cacheKey) {
        VKApiCall call;
        switch (source.type) {
            case 1:
            case 2:
            case 3:
                call = new VKApiCall("video.createComment", RequestParams.of("owner_id", source.owner_id, "video_id", source.item_id, "message", text), null);
                break;
            case 4:
                // Board comments are addressed by group and topic rather than by owner and item.
                call = new VKApiCall("board.createComment", RequestParams.of("group_id", source.owner_id, "topic_id", source.item_id, "message", text), null);
                break;
            default:
                call = new VKApiCall("wall.createComment", RequestParams.of("owner_id", source.owner_id, "post_id", source.item_id, "message", text), null);
        }
        // Added after the switch, so a reply target applies to video, board and wall comments
        // alike; 0 means a top-level comment.
        if (replyId != 0) {
            call.putParam(replyId, "reply_to_comment");
        }
        call.setListener(commentReplyListener(cacheKey, true));
    }

    /**
     * Replaces the text of one of the viewer's comments on the source, by the same types as
     * addComment. The list under cacheKey reloads on success.
     */
    public static void editComment(String text, long commentId, CommentSourceModel source, int cacheKey) {
        VKApiCall call;
        switch (source.type) {
            case 1:
            case 2:
            case 3:
                call = new VKApiCall("video.editComment", RequestParams.of("owner_id", source.owner_id, "comment_id", commentId, "message", text), null);
                break;
            case 4:
                // Only the board form needs the topic besides the comment id; video and wall edits
                // identify the comment by owner and comment id alone.
                call = new VKApiCall("board.editComment", RequestParams.of("group_id", source.owner_id, "topic_id", source.item_id, "comment_id", commentId, "message", text), null);
                break;
            default:
                call = new VKApiCall("wall.editComment", RequestParams.of("owner_id", source.owner_id, "comment_id", commentId, "message", text), null);
        }
        call.setListener(commentReplyListener(cacheKey, false));
    }

    /**
     * Reply of addComment and editComment: the list registered under cacheKey (if still alive)
     * reloads on success or shows the failure, and its screen gets "reset_animation" either way to
     * hide its progress. A list told of an added comment (added) hears of it first through
     * onCommentAdded, where the player's list counts it.
     */
    private static CommonUtils commentReplyListener(final int cacheKey, final boolean added) {
        return new CommonUtils() {
            @Override
            public void dispatchEvent(ApiResponse response) {
                // The list is looked up when the reply arrives, not when the call is made, so a
                // screen that closed in the meantime is skipped.
                VideoListViewModel viewModel = AppUtils.findViewModel(cacheKey);
                if (viewModel == null) return;
                if (AppUtils.isSuccess(response)) {
                    if (added && viewModel instanceof PagingState) ((PagingState) viewModel).onCommentAdded(response.body);
                    viewModel.reload(1);
                } else {
                    viewModel.showMessage(StringResourceIds.this_action_failed);
                }
                resetAnimation(viewModel);
            }

            @Override
            public void applyState(ErrorInfo2 errorInfo) {
                // Uses the same lookup as dispatchEvent; here the received error is shown through
                // showError instead of the generic failure message.
                VideoListViewModel viewModel = AppUtils.findViewModel(cacheKey);
                if (viewModel == null) return;
                viewModel.showError(errorInfo);
                resetAnimation(viewModel);
            }
        };
    }

    private static void resetAnimation(VideoListViewModel viewModel) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putBoolean("reset_animation", true);
        viewModel.sendResult(bundle);
    }

}
