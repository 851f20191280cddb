// Stand-in for androidx.databinding.DataBindingComponent of the data-binding runtime (not served):
// the app declares no component-scoped binding adapters, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
