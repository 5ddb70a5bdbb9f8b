package androidx.databinding;

/** Build-time component interface of data binding; this app has no instance binding adapters. */
public interface DataBindingComponent {
}
