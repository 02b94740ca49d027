package unnamed;

import android.os.Handler;
import android.util.MalformedJsonException;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import org.json.JSONObject;

public final class TaskRunner implements Runnable {
    public final int mode;
    public final CallTask task;

    public TaskRunner(CallTask task, int n) {
        this.mode = n;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MultiTypeHolder async = this.task.holder;
                if (async != null) {
                    ResultCallback4 callback = (ResultCallback4) async.first;
                    CallTask call = (CallTask) async.second;
                    int status = call.status;
                    if (status == 5 && call.error == null) {
                        ImmutableMapBuilder callResult = call.result;
                        JSONObject response;
                        if (callResult == null || (response = (JSONObject) callResult.json) == null) {
                            response = null;
                        }
                        callback.onResult(call, response);
                    } else {
                        Exception cause = call.error;
                        ErrorInfo2 error;
                        if (status == 6) {
                            error = new ErrorInfo2(-102);
                        } else if (cause instanceof SocketTimeoutException) {
                            error = new ErrorInfo2(-106);
                        } else if (cause instanceof MalformedJsonException) {
                            error = new ErrorInfo2(-104);
                        } else {
                            error = new ErrorInfo2(-105);
                        }
                        if (cause != null) {
                            if ((error.message = cause.getMessage()) == null) {
                                error.message = cause.toString();
                            }
                            error.cause = cause;
                        }
                        callback.onError(call, error);
                    }
                    ImmutableMapBuilder immutableMapBuilder = call.result;
                    if (immutableMapBuilder != null) {
                        immutableMapBuilder.json = null;
                        immutableMapBuilder.raw = null;
                    }
                    call.result = null;
                }
                return;
            }
            case 1: {
                // touching the main handler makes sure it is set up
                Handler handler = MainHandler.handler;
                if (Account2.instance.isBlocked()) {
                    return;
                }
                this.task.executor = TaskResultCodes.DEFAULT;
                this.task.updateStatus(3);
                try {
                    HttpCall httpCall = this.task.httpCall;
                    if (httpCall.cancelled) {
                        return;
                    }
                    CallTask call = this.task;
                    call.result = TaskResultCodes.execute(httpCall);
                }
                catch (Exception e2) {
                    this.task.error = e2;
                }
                this.task.updateStatus(5);
                return;
            }
            default: {
                HttpCall call = this.task.httpCall;
                try {
                    HttpURLConnection connection = (HttpURLConnection) call.connection;
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                catch (Exception exception) {}
                call.cancelled = true;
                return;
            }
        }
    }
}
