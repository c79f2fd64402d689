package xt.pasate.typical.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * greenDAO converter of DbVolunteerBean.list: the chosen schools are kept in the LIST column as
 * their JSON text.
 */
public class B_Converter implements PropertyConverter<List<VolunteerSchoolBean.ListBean>, String> {

    /**
     * Gson gives null for a null column value, so the entity's list may be null, not empty.
     */
    @Override
    public List<VolunteerSchoolBean.ListBean> convertToEntityProperty(String databaseValue) {
        // The anonymous TypeToken keeps the element type. Without it Gson builds map objects, not
        // ListBean, and the casts fail when the list is read.
        return new Gson().fromJson(databaseValue, new TypeToken<List<VolunteerSchoolBean.ListBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<VolunteerSchoolBean.ListBean> entityProperty) {
        // A null list is written as the text "null", which reads back as null.
        return new Gson().toJson(entityProperty);
    }
}
