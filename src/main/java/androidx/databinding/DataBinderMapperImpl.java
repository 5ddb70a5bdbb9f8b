package androidx.databinding;

/** App-level mapper that DataBindingUtil creates; it merges the app's layout mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelnotra.DataBinderMapperImpl());
    }
}
