// Replacement for the data-binding runtime (androidx.databinding:databinding-runtime), written for
// this project: the per-app component interface. The app declares no binding adapters of its own,
// so the component carries no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
