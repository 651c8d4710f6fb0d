// Stand-in for the mapper that the data binding compiler generates in each app (no registry serves it):
// DataBindingUtil creates it and it hands the app's layouts to com.ai.photoart.fx.DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.ai.photoart.fx");
    }
}
