// Replacement for the data-binding runtime, written for this project: the class the data-binding
// build step generates into every app, which DataBindingUtil loads. It registers the app's own
// mapper, com.smart.oem.client.DataBinderMapperImpl, whose dependencies are merged in turn. The
// app's mapper is looked up by name, so this runtime compiles on its own.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.smart.oem.client.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app's data-binding mapper " + APP_MAPPER + " is missing", e);
        }
    }
}
