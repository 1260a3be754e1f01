/*
 * Gives typed, final references to the 25 views of the fragment_mine layout, mostly LinearLayout
 * rows and TextView labels, so fragment code reaches them without lookups by id. The binding
 * declares no variables or observed fields; it only stores views. Creation goes through inflate,
 * which builds the hierarchy from fragment_mine, or bind, which attaches to a view already
 * inflated from it, and every path falls back to DataBindingUtil's default component when no
 * component is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public abstract class MineFragmentBinding extends ViewDataBinding {
  public final FrameLayout aliImHelpLlyt;

  public final TextView aliImHelpTv;

  public final FrameLayout flMessage;

  public final LinearLayout llFragment;

  public final LinearLayout llFunction;

  public final LinearLayout llInvite;

  public final LinearLayout llytAboutUs;

  public final LinearLayout llytActiveCode;

  public final LinearLayout llytAuthorizationCode;

  public final LinearLayout llytBugDevice;

  public final LinearLayout llytBugRecord;

  public final LinearLayout llytBugRenew;

  public final LinearLayout llytCache;

  public final LinearLayout llytCoupon;

  public final LinearLayout llytPrivacyProtocol;

  public final LinearLayout llytUesrProtocol;

  public final LinearLayout llytUpgradeDevice;

  public final ImageView mineHeadIv;

  public final TextView mineNameTv;

  public final TextView minePhoneNumTv;

  public final LinearLayout personalCllt;

  public final TextView privacyProtocolNameTv;

  public final TextView tvLoginOut;

  public final TextView userProtocolNameTv;

  /**
   * Declared as plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  public final View vMsgRedPoint;

  /**
   * Parameters follow the fields' alphabetical order; since 15 of them are LinearLayout and 6 are
   * TextView, swapping two of one type still compiles, so a subclass must keep the order by hand.
   */
  public MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout aliImHelpLlyt, TextView aliImHelpTv, FrameLayout flMessage,
      LinearLayout llFragment, LinearLayout llFunction, LinearLayout llInvite,
      LinearLayout llytAboutUs, LinearLayout llytActiveCode, LinearLayout llytAuthorizationCode,
      LinearLayout llytBugDevice, LinearLayout llytBugRecord, LinearLayout llytBugRenew,
      LinearLayout llytCache, LinearLayout llytCoupon, LinearLayout llytPrivacyProtocol,
      LinearLayout llytUesrProtocol, LinearLayout llytUpgradeDevice, ImageView mineHeadIv,
      TextView mineNameTv, TextView minePhoneNumTv, LinearLayout personalCllt,
      TextView privacyProtocolNameTv, TextView tvLoginOut, TextView userProtocolNameTv,
      View vMsgRedPoint) {
    // The base constructor receives the local field count before the views are stored; all view
    // fields are final and are assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.aliImHelpLlyt = aliImHelpLlyt;
    this.aliImHelpTv = aliImHelpTv;
    this.flMessage = flMessage;
    this.llFragment = llFragment;
    this.llFunction = llFunction;
    this.llInvite = llInvite;
    this.llytAboutUs = llytAboutUs;
    this.llytActiveCode = llytActiveCode;
    this.llytAuthorizationCode = llytAuthorizationCode;
    this.llytBugDevice = llytBugDevice;
    this.llytBugRecord = llytBugRecord;
    this.llytBugRenew = llytBugRenew;
    this.llytCache = llytCache;
    this.llytCoupon = llytCoupon;
    this.llytPrivacyProtocol = llytPrivacyProtocol;
    this.llytUesrProtocol = llytUesrProtocol;
    this.llytUpgradeDevice = llytUpgradeDevice;
    this.mineHeadIv = mineHeadIv;
    this.mineNameTv = mineNameTv;
    this.minePhoneNumTv = minePhoneNumTv;
    this.personalCllt = personalCllt;
    this.privacyProtocolNameTv = privacyProtocolNameTv;
    this.tvLoginOut = tvLoginOut;
    this.userProtocolNameTv = userProtocolNameTv;
    this.vMsgRedPoint = vMsgRedPoint;
  }

  public static MineFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MineFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The three-argument form forwards to the deprecated four-argument one with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated view is added to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @Deprecated
  public static MineFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated root stays detached until the caller adds
    // it.
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static MineFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentBinding bind(View view, Object component) {
    // Casts the generic binding returned for view; this presumes view came from fragment_mine.
    return (MineFragmentBinding)bind(component, view, R.layout.fragment_mine);
  }
}
