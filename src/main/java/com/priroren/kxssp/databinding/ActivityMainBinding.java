package com.priroren.kxssp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.CommonTabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LottieAnimationView boxAnimation;

  @NonNull
  public final View boxClickArea;

  @NonNull
  public final TextView tvBoxTimer;

  @NonNull
  public final TextView tvRedReward;

  @NonNull
  public final TextView tvYbReward;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final View rewardBackground;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CommonTabLayout tabLayout;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, LottieAnimationView boxAnimation, View boxClickArea,
      TextView tvBoxTimer, TextView tvRedReward, TextView tvYbReward, TextView tvRewardTitle,
      View rewardBackground, ViewPager2 viewPager, CommonTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.boxAnimation = boxAnimation;
    this.boxClickArea = boxClickArea;
    this.tvBoxTimer = tvBoxTimer;
    this.tvRedReward = tvRedReward;
    this.tvYbReward = tvYbReward;
    this.tvRewardTitle = tvRewardTitle;
    this.rewardBackground = rewardBackground;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }
}
