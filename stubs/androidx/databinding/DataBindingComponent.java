// Stand-in for the interface that the data binding compiler generates in each app (no registry serves it).
package androidx.databinding;

public interface DataBindingComponent {
}
