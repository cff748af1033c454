package androidx.databinding;

/** The mapper DataBindingUtil loads: the app's bindings and the library's adapters. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welsalia.vsqc.DataBinderMapperImpl());
    }
}
