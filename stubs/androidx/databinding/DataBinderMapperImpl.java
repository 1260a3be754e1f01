// Replacement for the data-binding runtime, written for this project: the class the data-binding
// build step generates into every app, which DataBindingUtil loads. It registers the app's own
// mapper, com.smart.oem.client.DataBinderMapperImpl, whose dependencies are merged in turn.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.smart.oem.client.DataBinderMapperImpl());
    }
}
