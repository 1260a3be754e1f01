/*
 * Binds a layout with an included title bar, a RecyclerView and a confirm text view under a
 * LinearLayout root, and it holds no variables. mapBindings fills a four-slot array from the
 * static tables, and the three-argument constructor unpacks it into the superclass fields. Every
 * lifecycle step, whether invalidating, checking for pending work, setting the owner or executing,
 * is also applied to the included title binding. mDirtyFlags bit 0x1 records a title change and
 * bit 0x2 requests a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public class DeviceGroupBinding
				extends ChooseTransferDevicesBinding {

	public static final IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;

	private static final int LAST_INTERNAL_BINDING = 1;

	public final LinearLayout mRootLayout;

	public long mDirtyFlags = -1L;


	static {

		// The slots are 0 for the root, 1 for the included title, 2 for the RecyclerView and 3 for
		// the confirm view; views with no entry here are not captured.
		sIncludes = new IncludedLayouts( 4 );
		sIncludes.setIncludes( 0, new String[]{"layout_title_no_status_bar"}, new int[]{1}, new int[]{R.layout.layout_title_no_status_bar} );

		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( R.id.rv_group_device, 2 );
		sViewsWithIds.put( R.id.tv_confirm, 3 );
	}


	public DeviceGroupBinding( DataBindingComponent bindingComponent, View root )
	{

		// The array length of 4 must match the IncludedLayouts size and the highest slot index
		// plus one.
		this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 4, sIncludes, sViewsWithIds ) );
	}

	public DeviceGroupBinding( DataBindingComponent bindingComponent, View root, Object[] bindings )
	{

		// The superclass receives one observable slot, and its view arguments are taken in its own
		// parameter order rather than in slot order.
		super( bindingComponent, root, LAST_INTERNAL_BINDING, (LayoutTitleNoStatusBarBinding)bindings[1], (RecyclerView)bindings[2], (WSTextView)bindings[3] );
		this.setContainedBinding( this.layoutTitle );

		this.mRootLayout = (LinearLayout)bindings[0];
		// Clears the tag that mapBindings used to find the root slot.
		this.mRootLayout.setTag( null );

		this.setRootTag( root );
		this.invalidateAll();
	}

	@Override
	public void invalidateAll()
	{

		synchronized( this )
		{

			// Sets only the full-rebind bit, then has the child reset itself and schedules one
			// pass through requestRebind.
			this.mDirtyFlags = 2;
		}
		this.layoutTitle.invalidateAll();

		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{

		synchronized( this )
		{

			// The -1 start value means this is true even before the constructor's invalidateAll
			// runs.
			if( this.mDirtyFlags != 0 )
			{
				return true;
			}
		}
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

		this.layoutTitle.setLifecycleOwner( lifecycleOwner );
	}

	@Override
	public boolean onFieldChange( int localFieldId, Object object, int fieldId )
	{

		// Local id 0 is the only observed slot, and it belongs to the included title; any other id
		// is ignored.
		switch( localFieldId )
		{
		case 0:
			return this.onChangeLayoutTitle( (LayoutTitleNoStatusBarBinding)object, fieldId );
		}
		return false;
	}

	@Override
	public boolean setVariable( int variableId, Object value )
	{

		// Nothing is kept, and true is returned for any variable id.
		boolean variableSet = true;



		return variableSet;
	}

	public final boolean onChangeLayoutTitle( LayoutTitleNoStatusBarBinding layoutTitle, int fieldId )
	{

		if( fieldId == 0 )
		{
			synchronized( this )
			{
				// The flag is ORed under the lock so that it is not lost against the reset in
				// executeBindings.
				this.mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings()
	{

		synchronized( this )
		{
			// No expressions read the flags, so they are just reset, and the child title binding
			// is driven in this pass.
			this.mDirtyFlags = 0;
		}

		ViewDataBinding.executeBindingsOn( this.layoutTitle );
	}

}
