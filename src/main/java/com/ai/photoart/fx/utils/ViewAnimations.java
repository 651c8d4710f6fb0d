/*
 * Static helpers that animate a View and then commit the end state to its real properties. Most
 * use the legacy Animation API with fillAfter. In onAnimationEnd they clear the animation and
 * apply the matching margin, translation or visibility, so the laid-out view matches what was
 * drawn. The circular reveal and shakeView use the Animator API instead. Durations are fixed at
 * 200 ms for most helpers, 300 ms for slideTranslationY and 800 ms for shakeView;
 * circularRevealWithDuration takes its own duration.
 */
package com.ai.photoart.fx.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;

public class ViewAnimations {

  /**
   * Draws the view moving by yDelta pixels over 200 ms (a negative value moves it up). It then
   * removes the drawn offset and subtracts yDelta from bottomMargin, so yDelta 40 with
   * bottomMargin 100 leaves 60. layoutParams must be the view's own params object, because only
   * view.requestLayout applies the change.
   */
  public static void slideBottomMargin(final View view, final ViewGroup.MarginLayoutParams layoutParams, final int yDelta) {

    Animation animation = new TranslateAnimation(0, 0, 0, yDelta);
    animation.setDuration(200);
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Clearing first removes the filled-after translation, so it is not drawn on top of the
        // new margin.
        view.clearAnimation();
        layoutParams.bottomMargin -= yDelta;
        view.requestLayout();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    view.startAnimation(animation);
  }

  /**
   * Same flow as slideBottomMargin but changes topMargin: yDelta 40 with topMargin 100 leaves 60.
   */
  public static void slideTopMargin(final View view, final ViewGroup.MarginLayoutParams layoutParams, final int yDelta) {

    Animation animation = new TranslateAnimation(0, 0, 0, yDelta);
    animation.setDuration(200);
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        layoutParams.topMargin -= yDelta;
        view.requestLayout();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    view.startAnimation(animation);
  }


  /**
   * Fades alpha from 0 to 1 when visibility is VISIBLE, and from 1 to 0 otherwise. The view is
   * made VISIBLE first so that a fade-out is drawn. The requested visibility is applied only when
   * the animation ends.
   */
  public static void fadeView(final View view, final int visibility){
    Animation animation = new AlphaAnimation(visibility == View.VISIBLE ? 0 : 1, visibility == View.VISIBLE ? 1 : 0);
    animation.setDuration(200);
    animation.setFillAfter(true);
    animation.setFillEnabled(true);
    view.setVisibility(View.VISIBLE);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // AlphaAnimation changes only the drawn alpha, so the real alpha is reset to 1. A later
        // fade-in then ends fully opaque.
        view.setAlpha(1);
        view.clearAnimation();
        view.setVisibility(visibility);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    view.startAnimation(animation);
  }

  /**
   * Uses the 200 ms default of the other helpers.
   */
  public static void circularReveal(final View view, final int x, final int y,
      final boolean show) {

    circularRevealWithDuration(view, x, y, show, 200);
  }

  /**
   * The end radius is the diagonal of the measured size; for example, 300×400 gives 500, which
   * covers the whole view from any origin inside it. A show grows from 0 and sets VISIBLE at once.
   * A hide shrinks to 0 and sets INVISIBLE on end or cancel. An unmeasured view gives radius 0.
   */
  public static void circularRevealWithDuration(final View view, final int x, final int y,
      final boolean show, int duration) {

    final int endRadius = (int) Math.hypot(view.getMeasuredWidth(), view.getMeasuredHeight());
    Animator anim = ViewAnimationUtils.createCircularReveal(view, x, y, show ? 0 : endRadius,
        show ? endRadius : 0);
    anim.setDuration(duration);
    if (show) {
      view.setVisibility(View.VISIBLE);
    } else {
      anim.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
          view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
    }
    anim.start();
  }

  /**
   * Plays two int ObjectAnimators together for 800 ms, each targeting a property named by a
   * decoded string with the single value 0. It clears the view's animation when they end, and
   * prints any exception raised while building or starting them instead of throwing it.
   */
  public static void shakeView(final View view, int shakeLevel, int shakeOffset,
      long durationMills) {
    try {
      ObjectAnimator shakeWithValues = ObjectAnimator.ofInt(view, ObfuscatedStrings.decrypt("", ""), 0);
      ObjectAnimator shakeWithSlide = ObjectAnimator.ofInt(view, ObfuscatedStrings.decrypt("", ""), 0);
      AnimatorSet enterAnimatorSet = new AnimatorSet();
      enterAnimatorSet.setDuration(800);
      enterAnimatorSet.playTogether(shakeWithValues, shakeWithSlide);
      enterAnimatorSet.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
          view.clearAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      enterAnimatorSet.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Draws a vertical move from from to to pixels over 300 ms. translationY is reset to 0 before
   * starting, so the drawn offset is not added to an existing one. At the end translationY is set
   * to to; for example, from 0 to 120 leaves it at 120.
   */
  public static void slideTranslationY(final View view, float from, float to) {
    Animation animation;
    animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, from, Animation.ABSOLUTE, to);
    animation.setDuration(300L);
    animation.setFillAfter(true);
    animation.setFillEnabled(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setTranslationY(to);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    view.setTranslationY(0);
    view.startAnimation(animation);
  }

  /**
   * Offsets are fractions of the view's own height: showing slides from -1 (one height above) to
   * 0, and hiding slides from 0 to -1. On show, the view becomes visible at animation start so it
   * is drawn while entering.
   */
  public static void slideVerticalTop(final View view, final int visibility) {
    Animation animation;
    animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, visibility == View.VISIBLE ? -1 : 0, Animation.RELATIVE_TO_SELF, visibility == View.VISIBLE ? 0 : -1);
    animation.setDuration(200);
    animation.setFillAfter(true);
    animation.setFillEnabled(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        if (visibility == View.VISIBLE) {
          view.setVisibility(visibility);

        }
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setVisibility(visibility);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    view.startAnimation(animation);
  }

  /**
   * Horizontal version measured in the view's width: showing enters from +1 (one width to the
   * right) to 0, and hiding leaves from 0 toward +1.
   */
  public static void slideHorizontal(final View view, final int visibility){
    Animation animation;
    animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, visibility == View.VISIBLE ? 1 : 0, Animation.RELATIVE_TO_SELF, visibility == View.VISIBLE ? 0 : 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
    animation.setDuration(200);
    animation.setFillAfter(true);
    animation.setFillEnabled(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        if (visibility == View.VISIBLE) {
          view.setVisibility(visibility);

        }
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setVisibility(visibility);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    view.startAnimation(animation);
  }

  /**
   * Like slideVerticalTop but from below: a show slides from +1 height to 0, and a hide slides
   * from 0 to +1.
   */
  public static void slideVerticalBottom(final View view, final int visibility) {
    Animation animation;
    animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, visibility == View.VISIBLE ? 1 : 0, Animation.RELATIVE_TO_SELF, visibility == View.VISIBLE ? 0 : 1);
    animation.setDuration(200);
    animation.setFillAfter(true);
    animation.setFillEnabled(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        if (visibility == View.VISIBLE) {
          view.setVisibility(visibility);
        }
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setVisibility(visibility);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    view.startAnimation(animation);
  }

  /**
   * Same slide as slideVerticalBottom, but each visibility change is also applied to pair. pair is
   * not animated, only shown or hidden along with view, and it may be null.
   */
  public static void slideVerticalBottomWithPair(@NonNull final View view, final int visibility, final View pair) {
    Animation animation;
    animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, visibility == View.VISIBLE ? 1 : 0, Animation.RELATIVE_TO_SELF, visibility == View.VISIBLE ? 0 : 1);
    animation.setDuration(200);
    animation.setFillAfter(true);
    animation.setFillEnabled(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        if (visibility == View.VISIBLE) {
          view.setVisibility(visibility);
          if (pair != null) {
            pair.setVisibility(visibility);
          }
        }
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setVisibility(visibility);
        if (pair != null) {
          pair.setVisibility(visibility);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    view.startAnimation(animation);
  }
}
