/*
 * Binds a popup layout whose ConstraintLayout root holds a LinearLayout, a confirm text view and
 * two RecyclerViews, and it carries no variables or observed fields. The static id table and
 * mapBindings give a five-slot array, and the constructor passes it into the superclass. The rest
 * only tracks a single pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kingnunu.cloudphone.R;
import com.smart.oem.basemodule.views.WSTextView;

public class PlaneDialogBinding
				extends ChooseDeviceTypePopwindowBinding {

	public static final IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags = -1L;

	static {

		// Slot 0 is the root, and slots 1 to 4 come from these ids.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put( R.id.plane_llyt, 1 );
		sViewsWithIds.put( R.id.pop_confirm_tv, 2 );
		sViewsWithIds.put( R.id.pop_data1_rv, 3 );
		sViewsWithIds.put( R.id.pop_data2_rv, 4 );
	}


	public PlaneDialogBinding( DataBindingComponent bindingComponent, View root )
	{

		this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 5, sIncludes, sViewsWithIds ) );
	}

	public PlaneDialogBinding( DataBindingComponent bindingComponent, View root, Object[] bindings )
	{

		// The root at slot 0 becomes the superclass field parent, and the zero means no observable
		// slots.
		super( bindingComponent, root, 0, (ConstraintLayout)bindings[0], (LinearLayout)bindings[1], (WSTextView)bindings[2], (RecyclerView)bindings[3], (RecyclerView)bindings[4] );

		// Clears the mapping tag on the root view, which is held in parent rather than in a field
		// of this class.
		this.parent.setTag( null );

		this.setRootTag( root );
		this.invalidateAll();
	}

	@Override
	public void invalidateAll()
	{

		synchronized( this )
		{

			// The single flag 0x1 means a full rebind.
			this.mDirtyFlags = 0x1;
		}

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

		return false;
	}

	@Override
	public boolean onFieldChange( int localFieldId, Object object, int fieldId )
	{

		// There are no observed fields, so no change requests a rebind.
		return false;
	}

	@Override
	public boolean setVariable( int variableId, Object value )
	{

		// Any variable id is reported as set, and its value is dropped.
		boolean variableSet = true;



		return variableSet;
	}

	@Override
	public void executeBindings()
	{

		synchronized( this )
		{
			// Resetting the flag is all a pass does, since no view depends on data.
			this.mDirtyFlags = 0;
		}

	}

}
