/*
 * Starts and ends transitions on a scene root, with at most one pending start per root.
 * beginTransition marks the root, clones the given or default transition and calls runTransition.
 * runTransition pauses the transitions already running there, captures values and runs the
 * previous scene's state Runnable. beginTransition then attaches a listener holding the clone to
 * the root. endTransitions clears the mark and forces the root's running transitions to end, and
 * those running transitions are looked up per thread.
 */
package unnamed;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * This class manages the set-up and control of transitions.
 *
 */
public abstract class TransitionHelper {

    /**
     * Fallback when beginTransition gets null; beginTransition runs only the result of its
     * clone(), never this field directly.
     */
    public static final ml sDefaultTransition;

    static {
        ml transitionSet = new ml();
        transitionSet.m(1);
        transitionSet.j(new FadeTransition(2));
        transitionSet.j(new m10());
        transitionSet.j(new FadeTransition(1));
        sDefaultTransition = transitionSet;
    }

    /**
     * Holds, per thread, a WeakReference to the object returned by getRunningTransitions. Once
     * that object is collected, a fresh empty one replaces it, so entries recorded earlier are
     * lost.
     */
    public static final ThreadLocal sRunningTransitions = new ThreadLocal();

    // Scene roots that already have a pending transition; further calls for the same root are ignored.
    public static final ArrayList sPendingScenes = new ArrayList();

    public static void beginTransition(ViewGroup sceneRoot, PlayerTransition transition) {
        // If the root is already pending or not yet laid out, the whole call does nothing and that
        // transition is dropped.
        if (!sPendingScenes.contains(sceneRoot) && sceneRoot.isLaidOut()) {
            sPendingScenes.add(sceneRoot);
            if (transition == null) {
                transition = sDefaultTransition;
            }
            PlayerTransition transitionClone = transition.clone();
            runTransition(sceneRoot, transitionClone);
            // Cleared after runTransition has read it, so a later call on this root finds no
            // previous scene.
            sceneRoot.setTag(R.id.transition_current_scene, null);
            if (transitionClone != null) {
                TransitionAttachListener listener = new TransitionAttachListener();
                listener.transition = transitionClone;
                listener.sceneRoot = sceneRoot;
                sceneRoot.addOnAttachStateChangeListener(listener);
                sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
            }
        }
    }

    public static void runTransition(ViewGroup sceneRoot, PlayerTransition transition) {

        ArrayList runningTransitions = (ArrayList) getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            int size = runningTransitions.size();
            for (int i = 0; i < size; i++) {
                ((PlayerTransition) runningTransitions.get(i)).pause(sceneRoot);
            }
        }

        if (transition != null) {
            transition.captureValues(sceneRoot, true);
        }

        // Notify previous scene that it is being exited
        DivViewHolder previousScene = (DivViewHolder) sceneRoot.getTag(R.id.transition_current_scene);
        // The state Runnable runs only if this scene is still the one tagged on its divView and
        // its state is non-null.
        if (previousScene != null) {
            DivViewHolder scene = (DivViewHolder) previousScene.divView.getTag(R.id.transition_current_scene);
            if (scene == previousScene) {
                if (scene.state != null) {
                    scene.state.run();
                }
            }
        }
    }


    public static hf getRunningTransitions() {
        WeakReference runningTransitions = (WeakReference) sRunningTransitions.get();
        if (runningTransitions != null) {
            hf transitions = (hf) runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        hf transitions = new hf(0);
        runningTransitions = new WeakReference(transitions);
        sRunningTransitions.set(runningTransitions);
        return transitions;
    }

    public static void endTransitions(ViewGroup sceneRoot) {
        // Removing the pending mark lets the next beginTransition on this root proceed.
        sPendingScenes.remove(sceneRoot);
        ArrayList runningTransitions = (ArrayList) getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && !runningTransitions.isEmpty()) {
            // Loops over a copy, last to first, so any change forceToEnd makes to the stored list
            // leaves the loop unaffected.
            ArrayList runningTransitionsList = new ArrayList(runningTransitions);
            for (int i = runningTransitionsList.size() - 1; i >= 0; --i) {
                PlayerTransition transition = (PlayerTransition) runningTransitionsList.get(i);
                transition.forceToEnd(sceneRoot);
            }
        }
    }

}
