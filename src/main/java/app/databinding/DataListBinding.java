/*
 * Binds a layout whose root LinearLayout holds an included title bar and a RecyclerView, and it
 * keeps no data variables of its own. The static tables tell mapBindings where each view sits. The
 * constructors cast those views into the superclass fields. The other methods keep the included
 * title binding in step, passing invalidation, pending checks, the lifecycle owner and each
 * binding pass on to it. In mDirtyFlags, bit 0x1 marks a change reported by the title binding and
 * 0x2 marks a full rebind.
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

public class DataListBinding
				extends LoginDeviceManagerBinding {

	public static final IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;

	private static final int LAST_INTERNAL_BINDING = 1;

	public final LinearLayout mRootLayout;

	public long mDirtyFlags = -1L;


	static {

		// The three slots are 0 for the root, 1 for the included title binding and 2 for the
		// RecyclerView; the include entry says view 0 contains that layout at slot 1.
		sIncludes = new IncludedLayouts( 3 );
		sIncludes.setIncludes( 0, new String[]{"layout_title_no_status_bar"}, new int[]{1}, new int[]{R.layout.layout_title_no_status_bar} );

		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( R.id.data_rv, 2 );
	}


	public DataListBinding( DataBindingComponent bindingComponent, View root )
	{

		this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 3, sIncludes, sViewsWithIds ) );
	}

	public DataListBinding( DataBindingComponent bindingComponent, View root, Object[] bindings )
	{

		// One observable slot is reserved, local id 0, and onFieldChange routes it to
		// onChangeLayoutTitle.
		super( bindingComponent, root, LAST_INTERNAL_BINDING, (RecyclerView)bindings[2], (LayoutTitleNoStatusBarBinding)bindings[1] );
		// Registers the title binding as a child, so that its rebind requests go through this
		// binding.
		this.setContainedBinding( this.layoutTitle );

		this.mRootLayout = (LinearLayout)bindings[0];
		this.mRootLayout.setTag( null );

		this.setRootTag( root );
		// This runs last, so the first binding pass starts with every field assigned.
		this.invalidateAll();
	}

	@Override
	public void invalidateAll()
	{

		synchronized( this )
		{

			// Replacing the -1 start value with only the full-rebind bit leaves mDirtyFlags
			// nonzero, so hasPendingBindings stays true until executeBindings clears it.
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

			if( this.mDirtyFlags != 0 )
			{
				return true;
			}
		}
		// The binding counts as pending while the included title still has work, even when this
		// binding's own flags are clear.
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

		// The owner is passed on so that the included layout observes LiveData under the same
		// lifecycle.
		this.layoutTitle.setLifecycleOwner( lifecycleOwner );
	}

	@Override
	public boolean onFieldChange( int localFieldId, Object object, int fieldId )
	{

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

		// Nothing is stored here; every id and value is answered with true.
		boolean variableSet = true;



		return variableSet;
	}

	public final boolean onChangeLayoutTitle( LayoutTitleNoStatusBarBinding layoutTitle, int fieldId )
	{

		// Only fieldId 0 marks the title slot dirty; any other id returns false, so no rebind is
		// requested.
		if( fieldId == 0 )
		{
			synchronized( this )
			{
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
			this.mDirtyFlags = 0;
		}

		// This clears the flags first and then runs the title binding's pending work in the same
		// pass.
		ViewDataBinding.executeBindingsOn( this.layoutTitle );
	}

}
