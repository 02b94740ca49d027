/*
 * Runs candidate requests in list order, with position as priority, and settles a future with the
 * best-ranked response. poll hands out the next startable request under a concurrency limit,
 * per-tag exclusion and exclusive requests. onResult keeps a response only if it ranks at least as
 * well as the one held, and discards the displaced one. Both onResult and onRequestFinished
 * deliver once no pending or running request could still outrank the kept result. Every state
 * change is synchronized on the queue.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzegu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class RequestQueue {

    public final String key;
    public final HashMap priorities;
    public final ArrayList pending;
    public final ArrayList running;
    /**
     * Tags of running requests; a pending request whose tag is here waits until that request ends.
     */
    public final HashSet activeTags;
    public final RequestCallback listener;
    public final ResultFuture future;
    public final int maxConcurrent;
    public int bestPriority;
    public ResponseHolder result;
    public PendingRequest request;
    public boolean exclusive;

    public RequestQueue(RequestParams2 params, RequestCallback listener, ResultFuture future) {
        this.priorities = new HashMap();
        this.pending = new ArrayList();
        this.running = new ArrayList();
        this.activeTags = new HashSet();
        // Starts at MAX_VALUE so that, before any result, every candidate outranks it.
        this.bestPriority = Integer.MAX_VALUE;
        this.exclusive = false;
        this.maxConcurrent = ((RequestConfig2) params.spec.config).maxConcurrent;
        this.listener = listener;
        this.future = future;
        this.key = RequestKeys.getKey(params);
        List requests = (List) params.spec.candidates;

        // The position in the list is the request's priority; lower is better.
        for (int index = 0; index < requests.size(); ++index) {
            // If the same request appears twice, the later index replaces the earlier one in the
            // map.
            this.priorities.put(requests.get(index), index);
        }

        this.pending.addAll(requests);
    }

    public final synchronized PendingRequest poll() {
        if (this.canStartNext()) {
            for (int index = 0; index < this.pending.size(); ++index) {
                PendingRequest candidate = (PendingRequest) this.pending.get(index);
                String tag = candidate.tag;
                // Skipping keeps at most one running request per non-empty tag.
                if (this.activeTags.contains(tag)) {
                    continue;
                }

                if (candidate.exclusive) {
                    this.exclusive = true;
                }

                // Empty or null tags are never recorded, so untagged requests never block each
                // other.
                if (!TextUtils.isEmpty(tag)) {
                    this.activeTags.add(tag);
                }

                this.running.add(candidate);
                return (PendingRequest) this.pending.remove(index);
            }
        }

        return null;
    }

    public final synchronized void onRequestFinished(PendingRequest finished) {
        // Any finished request clears the exclusive flag, which lets poll start requests again.
        this.exclusive = false;
        this.running.remove(finished);
        this.activeTags.remove(finished.tag);
        // Once the future is settled, later completions change nothing.
        if (this.isFinished()) {
            return;
        }

        // If nothing better is pending or running, deliver settles the future. With no result
        // held, this ends in the exception branch, for instance when every request fails.
        if (!this.hasWork()) {
            this.deliver();
        }
    }

    public final synchronized void onResult(ResponseHolder response, PendingRequest source) {
        this.exclusive = false;
        this.running.remove(source);
        if (this.isFinished()) {
            // Responses arriving after completion are disposed rather than kept.
            response.dispose();
            return;
        }

        Integer value = (Integer) this.priorities.get(source);
        int priority = value != null ? value : Integer.MAX_VALUE;
        // Example: with the best at 1, a response from priority 2 is discarded, while one from
        // priority 0 replaces it and the request behind the old result is discarded.
        if (priority > this.bestPriority) {
            this.listener.discard(source);
            return;
        }

        if (this.result != null) {
            this.listener.discard(this.request);
        }

        this.bestPriority = priority;
        this.result = response;
        this.request = source;
        if (!this.hasWork()) {
            this.deliver();
        }
    }

    public final synchronized boolean isFinished() {
        return this.future.isDone();
    }

    public final synchronized void deliver() {
        this.listener.notifyCompleted(this.request);
        // Holds only after a response was accepted; otherwise the future fails with an exception
        // carrying the queue key.
        if (this.result != null) {
            this.future.set(this.result);
            return;
        }

        ErrorSink sink = this.future;
        String key = this.key;
        sink.setException(new zzegu(3, key));
    }

    // Pending requests are kept in priority order, so the scan stops at the first worse one.
    public final synchronized boolean hasPendingAbove(boolean includeActiveTags) {
        ArrayList pending = this.pending;
        int size = pending.size();
        for (int index = 0; index < size; index++) {
            PendingRequest candidate = (PendingRequest) pending.get(index);
            Integer value = (Integer) this.priorities.get(candidate);
            int priority = value != null ? value : Integer.MAX_VALUE;
            // With includeActiveTags false, tag-blocked requests are ignored, so canStartNext sees
            // only work that poll could actually start.
            if (!includeActiveTags && this.activeTags.contains(candidate.tag)) {
                continue;
            }

            int best = this.bestPriority;
            if (priority < best) {
                return true;
            }

            if (priority > best) {
                break;
            }
        }

        return false;
    }

    /**
     * Reports whether a running request still outranks the held result and so could replace it.
     */
    public final synchronized boolean hasRunningAbove() {
        ArrayList running = this.running;
        int size = running.size();
        for (int index = 0; index < size; index++) {
            PendingRequest candidate = (PendingRequest) running.get(index);
            Integer value = (Integer) this.priorities.get(candidate);
            if ((value != null ? value : Integer.MAX_VALUE) < this.bestPriority) {
                return true;
            }
        }

        return false;
    }

    public final synchronized boolean hasWork() {
        return this.hasPendingAbove(true) || this.hasRunningAbove();
    }

    public final synchronized boolean canStartNext() {
        if (this.exclusive) {
            return false;
        } else if (!this.pending.isEmpty() && ((PendingRequest) this.pending.get(0)).exclusive && !this.running.isEmpty()) {
            return false;
        } else {
            // Example: with maxConcurrent 2 and two requests running, nothing more starts until
            // one ends.
            return !this.isFinished() && this.running.size() < this.maxConcurrent && this.hasPendingAbove(false);
        }
    }
}
