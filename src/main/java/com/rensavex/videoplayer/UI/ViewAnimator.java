/*
 * Builds a list of ObjectAnimators for a changing target view and plays them all at once in one
 * AnimatorSet. putOn sets the first target, andAnimate switches the target, and each property call
 * adds an animator for the current target. duration only touches the current target's animators,
 * so it must follow that view's property calls and come before the next andAnimate. start and end
 * play the whole list and call back on the set's start or end.
 */
package com.rensavex.videoplayer.UI;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Chains property animations over one or more views. The views of one chain animate together
 * once start(..) or end(..) sets the chain going.
 */
public class ViewAnimator {
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private View view;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator putOn(View view) {
        return new ViewAnimator(view);
    }

    /**
     * Calls back at once if the view has its size, else before the first draw at which it has.
     */
    public void waitForSize(final Listeners.Size listener) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            listener.onSize(this);
            return;
        }
        // The listener stays registered until a pre-draw sees a non-zero size, then removes itself
        // so it calls back just once; returning true never cancels a draw.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    listener.onSize(ViewAnimator.this);
                }
                return true;
            }
        });
    }

    public ViewAnimator animate() {
        return this;
    }

    /** Later calls animate this view, together with the ones before. */
    public ViewAnimator andAnimate(View view) {
        this.view = view;
        return this;
    }

    public ViewAnimator translationY(float... values) {
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values));
        return this;
    }

    /** Sets the duration of the current view's animations. */
    public ViewAnimator duration(long duration) {
        // E.g. putOn(a).translationY(0, 10).duration(300).andAnimate(b).translationY(5,
        // 0).duration(200) gives a 300 ms and b 200 ms; animators never given a duration keep
        // ObjectAnimator's default.
        for (ObjectAnimator animator : animators) {
            if (animator.getTarget() == view) {
                animator.setDuration(duration);
            }
        }
        return this;
    }

    public void start(final Listeners.Start listener) {
        play(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onStart();
            }
        });
    }

    public void end(final Listeners.End listener) {
        play(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onEnd();
            }
        });
    }

    private void play(Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        // The set plays a copy of the list, so animators added afterwards don't join this run.
        set.playTogether(new ArrayList<Animator>(animators));
        set.addListener(listener);
        set.start();
    }

    public interface Listeners {
        interface Size {
            void onSize(ViewAnimator viewAnimator);
        }

        interface Start {
            void onStart();
        }

        interface End {
            void onEnd();
        }
    }
}
