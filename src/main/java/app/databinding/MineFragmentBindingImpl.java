/*
 * Binds a scrolling profile-style screen that has 25 id-tagged views and no includes, observed
 * fields or variables. mapBindings collects the views into a 26-slot array, and the constructor
 * hands them to the superclass as typed fields. After that the class only tracks whether a pass is
 * pending: invalidateAll sets a single flag, and executeBindings clears it without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kingnunu.cloudphone.R;

public class MineFragmentBindingImpl
				extends MineFragmentBinding {

	/**
	 * A null value tells mapBindings that this layout contains no included layouts.
	 */
	public static final IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;

	public final ScrollView mRootScroll;

	public long mDirtyFlags = -1L;

	static {

		// The slots run from 1 to 25 in layout order; slot 0 is reserved for the root ScrollView.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( R.id.ll_fragment, 1 );
		sViewsWithIds.put( R.id.personal_cllt, 2 );
		sViewsWithIds.put( R.id.mine_head_iv, 3 );
		sViewsWithIds.put( R.id.mine_name_tv, 4 );
		sViewsWithIds.put( R.id.mine_phone_num_tv, 5 );
		sViewsWithIds.put( R.id.fl_message, 6 );
		sViewsWithIds.put( R.id.v_msg_red_point, 7 );
		sViewsWithIds.put( R.id.llyt_bug_device, 8 );
		sViewsWithIds.put( R.id.llyt_bug_renew, 9 );
		sViewsWithIds.put( R.id.llyt_upgrade_device, 10 );
		sViewsWithIds.put( R.id.llyt_active_code, 11 );
		sViewsWithIds.put( R.id.ali_im_help_llyt, 12 );
		sViewsWithIds.put( R.id.ali_im_help_tv, 13 );
		sViewsWithIds.put( R.id.ll_invite, 14 );
		sViewsWithIds.put( R.id.ll_function, 15 );
		sViewsWithIds.put( R.id.llyt_bug_record, 16 );
		sViewsWithIds.put( R.id.llyt_authorization_code, 17 );
		sViewsWithIds.put( R.id.llyt_coupon, 18 );
		sViewsWithIds.put( R.id.llyt_cache, 19 );
		sViewsWithIds.put( R.id.llyt_uesr_protocol, 20 );
		sViewsWithIds.put( R.id.user_protocol_name_tv, 21 );
		sViewsWithIds.put( R.id.llyt_privacy_protocol, 22 );
		sViewsWithIds.put( R.id.privacy_protocol_name_tv, 23 );
		sViewsWithIds.put( R.id.llyt_about_us, 24 );
		sViewsWithIds.put( R.id.tv_login_out, 25 );
	}


	public MineFragmentBindingImpl( DataBindingComponent bindingComponent, View root )
	{

		// The count of 26 covers the root plus the 25 entries above, so every index the other
		// constructor reads is inside the array.
		this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 26, sIncludes, sViewsWithIds ) );
	}

	public MineFragmentBindingImpl( DataBindingComponent bindingComponent, View root, Object[] bindings )
	{

		// The zero is the count of observable slots, which leaves onFieldChange with nothing to
		// route; the views are passed in the superclass's parameter order, which is not slot
		// order.
		super( bindingComponent, root, 0, (FrameLayout)bindings[12], (TextView)bindings[13], (FrameLayout)bindings[6], (LinearLayout)bindings[1], (LinearLayout)bindings[15], (LinearLayout)bindings[14], (LinearLayout)bindings[24], (LinearLayout)bindings[11], (LinearLayout)bindings[17], (LinearLayout)bindings[8], (LinearLayout)bindings[16], (LinearLayout)bindings[9], (LinearLayout)bindings[19], (LinearLayout)bindings[18], (LinearLayout)bindings[22], (LinearLayout)bindings[20], (LinearLayout)bindings[10], (ImageView)bindings[3], (TextView)bindings[4], (TextView)bindings[5], (LinearLayout)bindings[2], (TextView)bindings[23], (TextView)bindings[25], (TextView)bindings[21], (View)bindings[7] );

		this.mRootScroll = (ScrollView)bindings[0];
		// Removes the tag that was used to locate the root during mapping.
		this.mRootScroll.setTag( null );

		this.setRootTag( root );
		// Runs after every field is set, so the scheduled pass sees a complete binding.
		this.invalidateAll();
	}

	@Override
	public void invalidateAll()
	{

		synchronized( this )
		{

			// Bit 0x1 is the only flag in use, and it stands for a full rebind.
			this.mDirtyFlags = 0x1;
		}

		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{

		synchronized( this )
		{

			// The flags start at -1, so this returns true until the first executeBindings.
			if( this.mDirtyFlags != 0 )
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean onFieldChange( int localFieldId, Object object, int fieldId )
	{

		// Without observed fields no change can need a rebind, so every call returns false.
		return false;
	}

	@Override
	public boolean setVariable( int variableId, Object value )
	{

		// Every id is accepted and nothing is kept.
		boolean variableSet = true;



		return variableSet;
	}

	@Override
	public void executeBindings()
	{

		synchronized( this )
		{
			// A pass only resets the flag, because no view text or property here depends on data.
			this.mDirtyFlags = 0;
		}

	}

}
