/*
 * Binds the single-device renewal screen, showing the view model's system version, remaining
 * device time and four countdown fields in text views, and drives an included title bar.
 * setViewModel stores the model and marks it dirty. executeBindings then reads only the model
 * fields whose mask bits are set, re-registers observers on them and writes the matching text
 * views. The observed objects (four ObservableFields, two LiveData and the title binding) report
 * back through onFieldChange, which sets bit 1 << localFieldId and so triggers the next pass.
 * mDirtyFlags is shared across these calls and is only touched under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;
import com.smart.oem.client.order.OrderViewModule;

public class RenewSingleDeviceBindingImpl
				extends RenewSingleDeviceBinding {

	public static final IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;

	public final FrameLayout mBoundView0;
	public final LinearLayout mBoundView1;
	public final FrameLayout mBoundView2;
	public final TextView mTvSystemVersion;
	public final TextView mTvDeviceLeftTime;

	// 0x1..0x40: observed fields by local id, 0x80: view model, 0x100: full rebind
	public long mDirtyFlags = -1L;


	static {

		// The array has 57 slots: the LinearLayout at slot 1 contains the title include at slot
		// 10, and the id table below fills slot 9 and slots 11 to 56.
		sIncludes = new IncludedLayouts( 57 );
		sIncludes.setIncludes( 1, new String[]{"layout_title_no_status_bar"}, new int[]{10}, new int[]{R.layout.layout_title_no_status_bar} );

		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( R.id.ll_spu_empty, 9 );
		sViewsWithIds.put( R.id.ll_spu, 11 );
		sViewsWithIds.put( R.id.device_detail_llyt, 12 );
		sViewsWithIds.put( R.id.renew_device_name_tv, 13 );
		sViewsWithIds.put( R.id.ll_system_version, 14 );
		sViewsWithIds.put( R.id.renew_single_device_llyt, 15 );
		sViewsWithIds.put( R.id.tv_product, 16 );
		sViewsWithIds.put( R.id.renew_device_type_tv, 17 );
		sViewsWithIds.put( R.id.ll_coupon_countdown, 18 );
		sViewsWithIds.put( R.id.tv_countdown_discount_price, 19 );
		sViewsWithIds.put( R.id.img_coupon_countdown, 20 );
		sViewsWithIds.put( R.id.fl_sku, 21 );
		sViewsWithIds.put( R.id.bug_device_price_rv, 22 );
		sViewsWithIds.put( R.id.ll_detail, 23 );
		sViewsWithIds.put( R.id.bug_device_add_tv, 24 );
		sViewsWithIds.put( R.id.buy_total_count_tv, 25 );
		sViewsWithIds.put( R.id.tv_discount_price, 26 );
		sViewsWithIds.put( R.id.tv_detail_close, 27 );
		sViewsWithIds.put( R.id.tv_minus, 28 );
		sViewsWithIds.put( R.id.buy_count_ev, 29 );
		sViewsWithIds.put( R.id.tv_add, 30 );
		sViewsWithIds.put( R.id.tv_title_count, 31 );
		sViewsWithIds.put( R.id.total_price_tv, 32 );
		sViewsWithIds.put( R.id.confirm_btn, 33 );
		sViewsWithIds.put( R.id.fl_price_detail, 34 );
		sViewsWithIds.put( R.id.ll_detail_parent, 35 );
		sViewsWithIds.put( R.id.tv_total_price, 36 );
		sViewsWithIds.put( R.id.tv_package_name, 37 );
		sViewsWithIds.put( R.id.tv_package_price, 38 );
		sViewsWithIds.put( R.id.ll_promotion, 39 );
		sViewsWithIds.put( R.id.tv_discount_total_price, 40 );
		sViewsWithIds.put( R.id.ll_promotion_info, 41 );
		sViewsWithIds.put( R.id.tv_promotion_name, 42 );
		sViewsWithIds.put( R.id.tv_promotion_price, 43 );
		sViewsWithIds.put( R.id.ll_coupon, 44 );
		sViewsWithIds.put( R.id.tv_coupon_price, 45 );
		sViewsWithIds.put( R.id.tv_coupon_count, 46 );
		sViewsWithIds.put( R.id.tv_detail_total_price, 47 );
		sViewsWithIds.put( R.id.ll_discount_detail, 48 );
		sViewsWithIds.put( R.id.tv_total_count, 49 );
		sViewsWithIds.put( R.id.tv_detail_discount_price, 50 );
		sViewsWithIds.put( R.id.tv_detail_open, 51 );
		sViewsWithIds.put( R.id.tv_detail_minus, 52 );
		sViewsWithIds.put( R.id.buy_detail_count_ev, 53 );
		sViewsWithIds.put( R.id.tv_detail_add, 54 );
		sViewsWithIds.put( R.id.tv_detail_total_price2, 55 );
		sViewsWithIds.put( R.id.tv_detail_confirm, 56 );
	}


	/**
	 * Slots 0 to 8 are not in the id table, so mapBindings finds them only by the binding tags on
	 * those views; the constructor clears those tags afterwards.
	 */
	public RenewSingleDeviceBindingImpl( DataBindingComponent bindingComponent, View root )
	{

		this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 57, sIncludes, sViewsWithIds ) );
	}

	public RenewSingleDeviceBindingImpl( DataBindingComponent bindingComponent, View root, Object[] bindings )
	{

		// Seven observable slots are reserved, local ids 0 to 6, and they match the cases in
		// onFieldChange and bits 0x1 to 0x40.
		super( bindingComponent, root, 7, (WSTextView)bindings[24], (RecyclerView)bindings[22], (EditText)bindings[29], (EditText)bindings[53], (WSTextView)bindings[25], (TextView)bindings[33], (LinearLayout)bindings[12], (FrameLayout)bindings[34], (FrameLayout)bindings[21], (ImageView)bindings[20], (LayoutTitleNoStatusBarBinding)bindings[10], (LinearLayout)bindings[44], (LinearLayout)bindings[18], (LinearLayout)bindings[23], (LinearLayout)bindings[35], (LinearLayout)bindings[48], (LinearLayout)bindings[39], (LinearLayout)bindings[41], (LinearLayout)bindings[11], (android.view.View)bindings[9], (LinearLayout)bindings[14], (TextView)bindings[13], (WSTextView)bindings[17], (LinearLayout)bindings[15], (TextView)bindings[32], (TextView)bindings[30], (WSTextView)bindings[19], (TextView)bindings[46], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[7], (TextView)bindings[45], (TextView)bindings[8], (TextView)bindings[54], (TextView)bindings[27], (TextView)bindings[56], (TextView)bindings[50], (TextView)bindings[52], (TextView)bindings[51], (WSTextView)bindings[47], (TextView)bindings[55], (TextView)bindings[26], (WSTextView)bindings[40], (TextView)bindings[28], (TextView)bindings[37], (TextView)bindings[38], (TextView)bindings[16], (TextView)bindings[42], (TextView)bindings[43], (TextView)bindings[31], (WSTextView)bindings[49], (WSTextView)bindings[36] );
		// Making the title a contained binding sends its rebind requests through this binding.
		this.setContainedBinding( this.layoutTitle );

		this.mBoundView0 = (FrameLayout)bindings[0];
		this.mBoundView0.setTag( null );
		this.mBoundView1 = (LinearLayout)bindings[1];
		this.mBoundView1.setTag( null );
		this.mBoundView2 = (FrameLayout)bindings[2];
		this.mBoundView2.setTag( null );
		this.mTvSystemVersion = (TextView)bindings[3];
		this.mTvSystemVersion.setTag( null );
		this.mTvDeviceLeftTime = (TextView)bindings[4];
		this.mTvDeviceLeftTime.setTag( null );
		this.tvCouponDay.setTag( null );
		this.tvCouponHour.setTag( null );
		this.tvCouponMinute.setTag( null );
		this.tvCouponSecond.setTag( null );

		this.setRootTag( root );
		// Called last, so the first pass runs with all views assigned and every text view is
		// written once.
		this.invalidateAll();
	}

	@Override
	public void invalidateAll()
	{

		synchronized( this )
		{

			// 256 is 0x100, the full-rebind bit; it is included in every read mask in
			// executeBindings, so all six fields are reloaded.
			this.mDirtyFlags = 256;
		}
		// The included title must be invalidated as well, since its own flags are separate from
		// these.
		this.layoutTitle.invalidateAll();

		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{

		synchronized( this )
		{

			if( this.mDirtyFlags != 0 )
			{
				return true;
			}
		}
		// Work left pending in the title makes the whole binding pending.
		if( this.layoutTitle.hasPendingBindings() )
		{
			return true;
		}

		return false;
	}

	@Override
	public void setLifecycleOwner( LifecycleOwner lifecycleOwner )
	{

		super.setLifecycleOwner( lifecycleOwner );

		// Without this, the title's LiveData would not follow the same lifecycle as the two
		// LiveData observed here.
		this.layoutTitle.setLifecycleOwner( lifecycleOwner );
	}

	@Override
	public boolean onFieldChange( int localFieldId, Object object, int fieldId )
	{

		// The casts rely on each slot having been registered with the matching type in
		// executeBindings, for example slot 5 with updateLiveDataRegistration on a LiveData.
		switch( localFieldId )
		{
		case 0:
			return this.onChangeCountDownMinutes( (ObservableField<String>)object, fieldId );
		case 1:
			return this.onChangeCountDownMillis( (ObservableField<String>)object, fieldId );
		case 2:
			return this.onChangeLayoutTitle( (LayoutTitleNoStatusBarBinding)object, fieldId );
		case 3:
			return this.onChangeCountDownHour( (ObservableField<String>)object, fieldId );
		case 4:
			return this.onChangeCountDownSecond( (ObservableField<String>)object, fieldId );
		case 5:
			return this.onChangeDeviceLeftTime( (LiveData<String>)object, fieldId );
		case 6:
			return this.onChangeSystemVersion( (LiveData<String>)object, fieldId );
		}
		return false;
	}

	@Override
	public boolean setVariable( int variableId, Object value )
	{

		boolean variableSet = true;

		// Id 1 goes to setViewModel; any other id returns false, so the caller knows it was not
		// handled.
		if( 1 == variableId )
		{
			this.setViewModel( (OrderViewModule)value );
		}
		else
		{
			variableSet = false;
		}

		return variableSet;
	}

	@Override
	public void setViewModel( OrderViewModule viewModel )
	{

		// The field is assigned before the flag is set, so the pass triggered by the flag reads
		// the new model.
		this.mViewModel = viewModel;
		synchronized( this )
		{
			// Bit 0x80 is in every field mask, so a new model makes all six fields be re-read and
			// re-registered.
			this.mDirtyFlags |= 0x80;
		}
		this.notifyPropertyChanged( 1 );
		super.requestRebind();
	}

	public final boolean onChangeCountDownMinutes( ObservableField<String> observableField, int fieldId )
	{

		// Only fieldId 0 marks the slot; other ids return false and request no rebind. The same
		// rule holds in the five handlers below, each with its own bit.
		if( fieldId == 0 )
		{
			synchronized( this )
			{
				this.mDirtyFlags |= 0x1;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeCountDownMillis( ObservableField<String> observableField, int fieldId )
	{

		if( fieldId == 0 )
		{
			synchronized( this )
			{
				this.mDirtyFlags |= 0x2;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeLayoutTitle( LayoutTitleNoStatusBarBinding layoutTitle, int fieldId )
	{

		if( fieldId == 0 )
		{
			synchronized( this )
			{
				this.mDirtyFlags |= 0x4;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeCountDownHour( ObservableField<String> observableField, int fieldId )
	{

		if( fieldId == 0 )
		{
			synchronized( this )
			{
				this.mDirtyFlags |= 0x8;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeCountDownSecond( ObservableField<String> observableField, int fieldId )
	{

		if( fieldId == 0 )
		{
			synchronized( this )
			{
				this.mDirtyFlags |= 0x10;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeDeviceLeftTime( LiveData<String> liveData, int fieldId )
	{

		if( fieldId == 0 )
		{
			synchronized( this )
			{
				this.mDirtyFlags |= 0x20;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeSystemVersion( LiveData<String> liveData, int fieldId )
	{

		if( fieldId == 0 )
		{
			synchronized( this )
			{
				this.mDirtyFlags |= 0x40;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings()
	{

		String countDownMinutes = null;
		String countDownMillis = null;
		String countDownHour = null;
		String countDownSecond = null;
		String deviceLeftTimeGetValue = null;
		String systemVersionGetValue = null;

		long dirtyFlags = 0;
		synchronized( this )
		{
			// The flags are copied and cleared in one locked step, so a change reported during the
			// pass sets a fresh bit and schedules another pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		OrderViewModule viewModel = this.mViewModel;

		// 0x1fb covers every bit except 0x4, so a change reported only by the title, with dirty
		// flags 0x4, skips all model reads.
		if( (dirtyFlags & 0x1fb) != 0 )
		{


			// Each mask is the field's own bit plus 0x80 and 0x100; for example, 0x181 is 0x100 |
			// 0x80 | 0x1. With dirty flags 0x2, only the 0x182 block runs.
			if( (dirtyFlags & 0x181) != 0 )
			{

				ObservableField<String> countDownMinutesField = null;
				if( viewModel != null )
				{
					countDownMinutesField = viewModel.countDownMinutes;
				}
				// Re-registering every pass moves the observer to whichever field object the
				// current model holds; a null model unregisters slot 0.
				this.updateRegistration( 0, countDownMinutesField );


				// With no model or no field, the value stays null and null is written to the view
				// below.
				if( countDownMinutesField != null )
				{
					countDownMinutes = countDownMinutesField.get();
				}
			}
			if( (dirtyFlags & 0x182) != 0 )
			{

				ObservableField<String> countDownMillisField = null;
				if( viewModel != null )
				{
					countDownMillisField = viewModel.countDownMillis;
				}
				this.updateRegistration( 1, countDownMillisField );


				if( countDownMillisField != null )
				{
					countDownMillis = countDownMillisField.get();
				}
			}
			if( (dirtyFlags & 0x188) != 0 )
			{

				ObservableField<String> countDownHourField = null;
				if( viewModel != null )
				{
					countDownHourField = viewModel.countDownHour;
				}
				this.updateRegistration( 3, countDownHourField );


				if( countDownHourField != null )
				{
					countDownHour = countDownHourField.get();
				}
			}
			if( (dirtyFlags & 0x190) != 0 )
			{

				ObservableField<String> countDownSecondField = null;
				if( viewModel != null )
				{
					countDownSecondField = viewModel.countDownSecond;
				}
				this.updateRegistration( 4, countDownSecondField );


				if( countDownSecondField != null )
				{
					countDownSecond = countDownSecondField.get();
				}
			}
			if( (dirtyFlags & 0x1a0) != 0 )
			{

				LiveData<String> deviceLeftTime = null;
				if( viewModel != null )
				{
					deviceLeftTime = viewModel.deviceLeftTime;
				}
				// LiveData needs its own registration call, which observes through the binding's
				// lifecycle owner.
				this.updateLiveDataRegistration( 5, deviceLeftTime );


				if( deviceLeftTime != null )
				{
					deviceLeftTimeGetValue = deviceLeftTime.getValue();
				}
			}
			if( (dirtyFlags & 0x1c0) != 0 )
			{

				LiveData<String> systemVersion = null;
				if( viewModel != null )
				{
					systemVersion = viewModel.systemVersion;
				}
				this.updateLiveDataRegistration( 6, systemVersion );


				if( systemVersion != null )
				{
					systemVersionGetValue = systemVersion.getValue();
				}
			}
		}
		// Each text write uses exactly the same mask as its read above; under a different mask it
		// would write the initial null over the current text.
		if( (dirtyFlags & 0x1c0) != 0 )
		{

			TextViewBindingAdapter.setText( this.mTvSystemVersion, systemVersionGetValue );
		}
		if( (dirtyFlags & 0x1a0) != 0 )
		{

			TextViewBindingAdapter.setText( this.mTvDeviceLeftTime, deviceLeftTimeGetValue );
		}
		if( (dirtyFlags & 0x188) != 0 )
		{

			TextViewBindingAdapter.setText( this.tvCouponDay, countDownHour );
		}
		if( (dirtyFlags & 0x181) != 0 )
		{

			TextViewBindingAdapter.setText( this.tvCouponHour, countDownMinutes );
		}
		if( (dirtyFlags & 0x190) != 0 )
		{

			TextViewBindingAdapter.setText( this.tvCouponMinute, countDownSecond );
		}
		if( (dirtyFlags & 0x182) != 0 )
		{

			TextViewBindingAdapter.setText( this.tvCouponSecond, countDownMillis );
		}

		// The title binding runs its own pending work at the end of every pass, whichever bits
		// were set.
		ViewDataBinding.executeBindingsOn( this.layoutTitle );
	}

}
