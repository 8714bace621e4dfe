/*
 * A tappable resource view for a clicker game. Releasing a touch on the animation area pulses the
 * resource image and raises a bonus bar that, when it overflows, raises the click multiplier. It
 * then credits the player with manual production times that multiplier, floats a "+ amount" text
 * from a pool of five reused slots, and bursts bitmap confetti at the touch point. Callers set the
 * resource set with initializeResourceFragment before onResume, which builds the confetti bitmap,
 * emission rates and per-click production. onStart starts a 50 ms loop that drains the bar, and
 * onStop ends that loop and the endless emitter.
 */
package com.dorvira.idlecastle.ui.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvira.idlecastle.R;
import com.dorvira.idlecastle.application.Injector;
import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlecastle.model.CastlePlayerState;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.ui.utils.SizeConverters;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.squareup.picasso.Picasso;

import java.util.Random;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class ClickerView extends FrameLayout implements ConfettoGenerator, View.OnTouchListener {
    @Inject
    CastleResourceManager resourceManager;

    @Inject
    IPlayerLogic playerLogic;

    @Inject
    CastleExpansionLogic expansionLogic;

    @BindView(R.id.resource_image)
    ImageView resourceImage;

    @BindView(R.id.resource_animation_view)
    FrameLayout resourceAnimationView;

    @BindView(R.id.animation_space)
    ConstraintLayout animationSpace;

    @BindView(R.id.bonus_progressbar)
    ProgressBar bonusProgressBar;

    @BindView(R.id.click_bonus_count)
    TextView clickBonusCount;

    /**
     * Press pulse: shrinks to 95% around the centre for 100 ms and plays once in reverse, giving a
     * 200 ms dip and return.
     */
    private ScaleAnimation shrinkAnim;
    /**
     * 18 dp square image of the income resource, built in onResume after layout. Every confetto
     * from generateConfetto wraps this one bitmap.
     */
    private Bitmap bitmap;
    private String incomeResourceSet;
    /**
     * Emissions per second for the endless emitter: income.size() times 1.5, floored and clamped
     * to 1..30.
     */
    private int emissionRate;
    /**
     * Number of confetti in each tap burst, equal to income.size() with no clamp, so an income
     * size of 0 gives bursts with no confetti.
     */
    private int blowRate;
    /**
     * 14 dp in pixels, used as the distance above the top edge where the endless emitter's source
     * line sits.
     */
    private int size;
    /**
     * Taps since the last reset. Modulo the pool size it picks the hint slot, and it resets after
     * passing 100.
     */
    private int clickCount = 0;

    /**
     * Base amount credited per tap before the multiplier is applied. It is read in onResume.
     */
    private Amount manualProduction;
    /**
     * Burst bound built from the first tap's position only. Later taps reuse it unchanged.
     */
    private Rect resourceSplashBounds;
    private TextView[] textsPool;
    private AnimationSet[] animsPool;
    private static final int animationPoolSize = 5;
    private int velocitySlow;
    private int velocityNormal;
    private int velocityFast;
    private Handler bonusClickHandler;
    private Runnable updateProgressRunnable;
    private ConfettiManager endlessConfettiManager;
    /**
     * Click multiplier. Taps raise it by overflowing the bar, and the drain loop lowers it but
     * holds it at a floor of 1.
     */
    private int clickBonus = 1;

    public ClickerView(@NonNull Context context) {
        super(context);
        init();
    }

    public ClickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClickerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. Binding must follow inflate, because the bound views exist
     * only after the layout is added to this view.
     */
    private void init() {
        inflate(getContext(), R.layout.clicker_view, this);
        ButterKnife.bind(this);

        // The layout editor preview has no injector, so injection and dimension lookups are
        // skipped there, and size and the velocities stay 0.
        if (!isInEditMode()) {
            Injector.get().inject(this);

            size = SizeConverters.convertDpToPixel(14, getContext());
            velocitySlow = resourceManager.getResources().getDimensionPixelOffset(R.dimen.default_velocity_slow);
            velocityNormal = resourceManager.getResources().getDimensionPixelOffset(R.dimen.default_velocity_normal);
            velocityFast = resourceManager.getResources().getDimensionPixelOffset(R.dimen.default_velocity_fast);

        }

        // Taps on the animation area, not on this whole view, reach onTouch.
        resourceAnimationView.setOnTouchListener(this);

        shrinkAnim = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnim.setDuration(100);
        shrinkAnim.setRepeatCount(1);
        shrinkAnim.setRepeatMode(Animation.REVERSE);

        // Each of the five text views is added once to animationSpace and paired with its own
        // animation, so a slot can be restarted without creating views per tap.
        textsPool = new TextView[animationPoolSize];
        animsPool = new AnimationSet[animationPoolSize];

        for (int i = 0; i < animationPoolSize; i++) {
            textsPool[i] = new TextView(getContext());
            textsPool[i].setTextColor(Color.WHITE);
            textsPool[i].setTextSize(18);
            textsPool[i].setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/Luminari-Mono.ttf"));

            animationSpace.addView(textsPool[i]);

            AnimationSet bonusAnim = new AnimationSet(true);

            // The hint rises 200 px and fades to transparent over 2 s. setFillAfter keeps it
            // invisible at the end until its slot is reused.
            final Animation trAnimation = new TranslateAnimation(0, 0, 0, -200);
            trAnimation.setDuration(2000);
            bonusAnim.addAnimation(trAnimation);

            final Animation anim = new AlphaAnimation(1, 0);
            anim.setDuration(2000);
            bonusAnim.addAnimation(anim);

            bonusAnim.setFillAfter(true);

            animsPool[i] = bonusAnim;
        }
    }

    /**
     * Must run before onStop, because onStop dereferences the handler created here without a null
     * check.
     */
    public void onStart() {
        this.bonusClickHandler = new Handler(Looper.getMainLooper());
        this.updateProgressRunnable = new Runnable() {
            @Override
            public void run() {
                int currentProgress = bonusProgressBar.getProgress();
                // The cast truncates toward zero, so a positive value loses 3 per tick (50 becomes
                // 47.5, then 47). From 100 the bar empties after 34 ticks, about 1.7 s per bonus
                // level.
                currentProgress = (int) (currentProgress - 2.5);

                // Emptying the bar costs one multiplier level and refills the bar to 100 for the
                // next level down.
                if (currentProgress <= 0) {
                    clickBonus--;
                    currentProgress = 100;
                }

                // At the floor, the refill is undone: bonus 1 with progress 0 ticks to bonus 0 and
                // progress 100, then returns here to bonus 1 and progress 0, so the bar rests
                // empty.
                if (clickBonus < 1) {
                    clickBonus = 1;
                    currentProgress = 0;
                }

                bonusProgressBar.setProgress(currentProgress);
                clickBonusCount.setText(Integer.toString(clickBonus));

                // onStop nulls the handler, so the loop stops rescheduling even if a tick is
                // already running.
                if (bonusClickHandler != null) {
                    bonusClickHandler.postDelayed(this, 50);
                }
            }
        };

        bonusClickHandler.postDelayed(updateProgressRunnable, 50);
    }

    public void onResume() {
        // Work that needs the animation view's width waits for layout. The listener removes
        // itself, so it runs once per onResume.
        resourceAnimationView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Context context = getContext();
                if (context != null) {
                    ViewTreeObserver treeObserver = resourceAnimationView.getViewTreeObserver();
                    if (treeObserver != null) {
                        treeObserver.removeOnGlobalLayoutListener(this);

                        Amount income = playerLogic.getPlayer().getIncome(incomeResourceSet);

                        // This local size shadows the field and is used only for the bitmap. The
                        // scale is unfiltered.
                        int size = SizeConverters.convertDpToPixel(18, context);
                        bitmap = Bitmap.createScaledBitmap(
                                BitmapFactory.decodeResource(resourceManager.getResources(),
                                        resourceManager.getDrawableResource(incomeResourceSet)), size, size, false);

                        // Example: an income size of 4 gives 6 per second; 25 gives 37, which is
                        // clamped to 30; 0 gives 0, which is raised to 1.
                        emissionRate = (int) Math.floor(income.size() * 1.5);
                        blowRate = income.size();

                        if (emissionRate > 30) {
                            emissionRate = 30;
                        }

                        if (emissionRate < 1) {
                            emissionRate = 1;
                        }

                        // The endless emitter of an earlier onResume stops before a new one starts.
                        if (endlessConfettiManager != null) {
                            endlessConfettiManager.terminate();
                        }
                        // The endless emitter starts with no confetti and emits at emissionRate
                        // with no practical end. It turns off the touch handling that
                        // getConfettiManager enables.
                        endlessConfettiManager = getConfettiManager().setNumInitialCount(0)
                                .setEmissionDuration(Long.MAX_VALUE)
                                .setEmissionRate(emissionRate)
                                .setTouchEnabled(false)
                                .animate();
                    }
                }
            }
        });

        // Runs immediately, not after layout. The cast throws if the player is not a
        // CastlePlayerState.
        final CastlePlayerState castlePlayer = (CastlePlayerState) playerLogic.getPlayer();
        manualProduction = castlePlayer.getManualProduction(incomeResourceSet);
    }

    public void onStop() {
        bonusClickHandler.removeCallbacks(updateProgressRunnable);
        bonusClickHandler = null;
        // onResume starts the endless emitter again.
        if (endlessConfettiManager != null) {
            endlessConfettiManager.terminate();
            endlessConfettiManager = null;
        }
    }

    /**
     * Stores the key that onResume and onTouch use, so it has to come before onResume. It loads
     * the stack image, scaled to fit, with a transparent placeholder.
     */
    public void initializeResourceFragment(String incomeResourceSet) {
        this.incomeResourceSet = incomeResourceSet;
        Picasso.with(getContext())
                .load(resourceManager.getStackResource(incomeResourceSet))
                .placeholder(R.drawable.transparent)
                .fit()
                .into(resourceImage);
    }

    @Override
    public Confetto generateConfetto(Random random) {
        return new BitmapConfetto(bitmap);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP acts. Returning true for every event consumes ACTION_DOWN, which Android
        // requires before it delivers the later UP.
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP: {
                int evX = (int) event.getX();
                int evY = (int) event.getY();

                resourceImage.startAnimation(shrinkAnim);

                int currentProgress = bonusProgressBar.getProgress();

                // Each tap adds 30 − 3 × bonus. For example, progress 90 at bonus 2 becomes 114,
                // which moves to bonus 3 with progress 14. At bonus 10 a tap adds 0, so taps
                // cannot push the bonus past 10.
                currentProgress += 30 - clickBonus * 3;

                if (currentProgress > 100) {
                    clickBonus++;
                    currentProgress -= 100;
                }

                bonusProgressBar.setProgress(currentProgress);
                clickBonusCount.setText(Integer.toString(clickBonus));

                // manualProduction goes into a new Amount that is multiplied by the bonus. That
                // amount is both credited and shown in the hint.
                Amount modifiedManualProduction = new Amount(manualProduction);
                modifiedManualProduction.multiply(clickBonus);

                playerLogic.getPlayer().addBonus(incomeResourceSet, modifiedManualProduction);
                expansionLogic.informTimeListeners();

                // Slots are used round-robin: the sixth tap restarts slot 0's animation from the
                // beginning.
                int index = clickCount % animationPoolSize;
                final TextView currentHint = textsPool[index];
                final String manualProductionText = "+ " + modifiedManualProduction.getFullValueText();
                currentHint.setText(manualProductionText);
                // Measuring with no constraints gives the text's natural width before layout. The
                // hint is then centred on the tap: a tap at x 300 with width 80 places it at x
                // 260.
                currentHint.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                int width = currentHint.getMeasuredWidth();

                currentHint.setX(evX - width / 2);
                currentHint.setY(evY);

                currentHint.startAnimation(animsPool[index]);

                // The bound spans one animation-view width and height on each side of the first
                // tap.
                if (resourceSplashBounds == null) {
                    resourceSplashBounds = new Rect(
                            evX - resourceAnimationView.getWidth(),
                            evY - resourceAnimationView.getHeight(),
                            evX + resourceAnimationView.getWidth(),
                            evY + resourceAnimationView.getHeight());
                }

                // A one-shot burst: blowRate confetti at once, each living 1 s and fading out.
                // Velocity on each axis is 0 with a deviation of velocityFast.
                new ConfettiManager(getContext(), this, new ConfettiSource(evX, evY), resourceAnimationView)
                        .setTTL(1000)
                        .setBound(resourceSplashBounds)
                        .setVelocityX(0f, velocityFast)
                        .setVelocityY(0f, velocityFast)
                        .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                        .setInitialRotation(180, 180)
                        .setRotationalAcceleration(360f, 180f)
                        .setTargetRotationalVelocity(360f)
                        .setNumInitialCount(blowRate)
                        .setEmissionDuration(0)
                        .animate();

                clickCount++;
                // The reset runs when the count reaches 101. Since tap 100 already used slot 0,
                // the next tap uses slot 0 again.
                if (clickCount > 100) {
                    System.gc();
                    clickCount = 0;
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Needs layout to have run, because the width sets the source line across the top at y =
     * -size. It is called only from the layout listener. Confetti fall at velocityNormal ±
     * velocitySlow and drift sideways by up to velocitySlow.
     */
    private ConfettiManager getConfettiManager() {
        final int w = this.resourceAnimationView.getWidth();

        final ConfettiSource confettiSource = new ConfettiSource(0, -size, w, -size);
        return new ConfettiManager(getContext(), this, confettiSource, resourceAnimationView)
                .setVelocityX(0, velocitySlow)
                .setVelocityY(velocityNormal, velocitySlow)
                .setRotationalVelocity(180f, 90f)
                .setTouchEnabled(true);
    }
}
