/*
 * Three shared fields, kind, flag and target, serve unrelated behaviours, and the meaning of each
 * field depends on which behaviour is used. target is the main-looper Handler for event dispatch,
 * a ri2 heuristic for the direction check, a he3 for the write methods, an un5 for the menu
 * callbacks, or a StringBuilder for b. flag is a reentrancy guard in dispatchEvent and a, the
 * fallback answer in isRtlText, and a first-item marker in b.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.ActionMenuView;

/**
 * library-copy kinds of ResultDispatcher, moved out of the build; nothing in the program
 * constructs them. Holds the kind-0 text-direction default, the kind-27 Handler setup and event
 * dispatch, the kind-28 text-direction scan, the toolbar menu-presenter callback, the encoder
 * writes and the number-list join.
 */
public class ResultDispatcherLibraryKinds {
    public int kind;
    public boolean flag;
    public Object target;

    public static final ResultDispatcher DEFAULT = new ResultDispatcher(true, null, null);

    /**
     * Acts only when kind is already 27, replacing any earlier target; for any other kind it does
     * nothing.
     */
    public void kind27Constructor() {
        switch (kind) {
            case 27:
                target = new Handler(Looper.getMainLooper(), new HandlerCallback(2));
                break;
        }
    }

    public ResultDispatcherLibraryKinds(ri2 heuristic, boolean fallback) {
        this.kind = 28;
        this.target = heuristic;
        this.flag = fallback;
    }

    public void writeString(String value) {
        p93.x(value, "value");
        ((he3) target).e(value);
    }

    // Runs the event right away unless one is already running or a later frame is asked for.
    public synchronized void dispatchEvent(ev event, boolean isUrgent) {
        // While an event runs, flag is true, so a nested call is posted as message 1 to the
        // Handler in target instead of running inline. An urgent call is posted the same way. Both
        // paths need target to be the kind-27 Handler.
        if (flag || isUrgent) {
            ((Handler) target).obtainMessage(1, event).sendToTarget();
            return;
        }
        flag = true;
        event.b();
        flag = false;
    }

    public void a(wx3 menu, boolean closingAll) {
        un5 callback = (un5) target;
        // A nested call made while this one runs returns at once, so the presenter and its popup
        // are closed and onPanelClosed is sent once per outer call.
        if (flag) {
            return;
        }
        flag = true;
        ActionMenuView actionMenuView = callback.u.a.b;
        if (actionMenuView != null) {
            androidx.appcompat.widget.b presenter = actionMenuView.u;
            if (presenter != null) {
                presenter.l();
                ky3 popup = presenter.v;
                if (popup != null && popup.b()) {
                    popup.i.dismiss();
                }
            }
        }
        callback.v.onPanelClosed(108, menu);
        flag = false;
    }

    /**
     * Reports the opening to the same window callback that gets onPanelClosed, and always returns
     * true.
     */
    public boolean m(wx3 menu) {
        un5 callback = (un5) target;
        callback.v.onMenuOpened(108, menu);
        return true;
    }

    // Decides the direction from the first strong character; falls back to the stored flag.
    public boolean isRtlText(int i, CharSequence charSequence) {
        // Rejects a null sequence, a negative i, or an i beyond the sequence's length.
        if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
            throw new IllegalArgumentException();
        }

        ri2 heuristic = (ri2) target;
        // With no heuristic, the stored fallback decides without scanning.
        if (heuristic == null) {
            return flag;
        }

        // 2 means not yet known, 1 left-to-right and 0 right-to-left. The loop stops at the first
        // strong character among the first i. For "ab1" with i = 3, the first character gives 1
        // and the method returns false. For "123", every character is weak, so the result stays 2
        // and flag is returned.
        int result = 2;
        for (int j = 0; j < i && result == 2; ++j) {
            int directionality = Character.getDirectionality(charSequence.charAt(j));
            ResultDispatcher heuristics = xk5.a;

            switch (directionality) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    result = 1;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    result = 0;
                    break;
                default:
                    result = 2;
                    break;
            }
        }
        if (result == 0) {
            return true;
        }

        if (result == 1) {
            return false;
        }

        return flag;
    }

    public void writeChar(char c) {
        ((he3) target).b(c);
    }

    /**
     * Short, byte and int values are widened to long and go through the same writeLong call as
     * writeLong2.
     */
    public void writeShort(short s) {
        ((he3) target).writeLong(s);
    }

    public void writeUtf8(String s) {
        p93.x(s, "v");
        ((he3) target).g(s);
    }

    public void writeLong2(long l) {
        ((he3) target).writeLong(l);
    }

    public void writeByte(byte b) {
        ((he3) target).writeLong(b);
    }

    public void writeInt(int i) {
        ((he3) target).writeLong(i);
    }

    /**
     * Joins numbers with ", ". While flag is set, the next number counts as the first, so flag is
     * cleared instead of a separator being added. Starting with flag true, calls with 3 and then 7
     * leave "3, 7".
     */
    public void b(mk4 item, int i) {
        StringBuilder builder = (StringBuilder) target;
        if (flag) {
            flag = false;
        } else {
            builder.append(", ");
        }
        builder.append(i);
    }

}
