package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * The three buttons of an alert dialog with the message each one sends when clicked, the handler
 * that closes the dialog (message 1) and the dialog itself; ClickDispatcher kind 3 is the buttons'
 * click listener.
 */
public class AlertButtonController {
    public final DialogInterface dialogInterface;
    public final Handler handler;
    public Button positiveButton;
    public Message positiveMessage;
    public Button negativeButton;
    public Message negativeMessage;
    public Button neutralButton;
    public Message neutralMessage;

    public AlertButtonController(DialogInterface dialogInterface, Handler handler) {
        this.dialogInterface = dialogInterface;
        this.handler = handler;
    }
}
