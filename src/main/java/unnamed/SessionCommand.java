/*
 * Identifies a session command either by a nonzero predefined code or, with code 0, by a custom
 * action string plus an extras Bundle. equals and hashCode use only the code and the action, so
 * extras never affect them. Static fields hold result-code sets and short bundle keys.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

public final class SessionCommand {

    public static final DefaultConfig SINGLE_RESULT_CODE = ImmutableList2.setOf(40010);
    public static final DefaultConfig RESULT_CODE_SET;
    public static final String FIELD_COMMAND_CODE;
    public static final String FIELD_CUSTOM_ACTION;
    public static final String FIELD_CUSTOM_EXTRAS;

    static {
        Object[] objArr = new Object[]{
                50000,
                50001,
                50002,
                50003,
                50004,
                50005,
                50006
        };
        // Checks that all seven codes are non-null before the immutable set is built from the
        // first seven slots.
        BundleUtils.checkElementsNotNull(7, objArr);
        RESULT_CODE_SET = ImmutableList2.constructSet(7, objArr);

        String value = ByteConstants.DEFAULT_TEXT;
        // The keys are the indices written in base 36, giving "0", "1" and "2".
        FIELD_COMMAND_CODE = Integer.toString(0, 36);
        FIELD_CUSTOM_ACTION = Integer.toString(1, 36);
        FIELD_CUSTOM_EXTRAS = Integer.toString(2, 36);

    }


    public final int commandCode;
    public final String customAction;
    public final Bundle customExtras;

    public SessionCommand(int i) {

        Preconditions.checkArgument(
                "commandCode shouldn't be COMMAND_CODE_CUSTOM", i != 0);
        this.commandCode = i;
        this.customAction = "";
        this.customExtras = Bundle.EMPTY;
    }


    @Override
    public final boolean equals(Object obj) {

        if (!(obj instanceof SessionCommand)) {
            return false;
        }
        SessionCommand sessionCommand = (SessionCommand) obj;
        return commandCode == sessionCommand.commandCode &&
                TextUtils.equals(customAction, sessionCommand.customAction);
    }

    @Override
    public final int hashCode() {

        Integer valueOf = this.commandCode;
        return Objects.hash(customAction, valueOf);
    }

    public SessionCommand(String str, Bundle bundle) {

        this.commandCode = 0;
        this.customAction = str;
        // Copies the bundle so later changes by the caller do not reach this command; a null
        // bundle throws.
        this.customExtras = new Bundle(java.util.Objects.requireNonNull(bundle));
    }

}
