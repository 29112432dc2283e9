/*
 * Holds a two-level report type tree. Each top type has a string id, a name and a list of
 * children. Both levels implement IPickerViewData and return their name from getPickerViewText, so
 * a picker lists the top types in one column and a chosen type's childTypeVoList in the next.
 */
package com.raldavik.app.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 举报类型树：findComplaintReportTypeTree 的一级类型及其二级类型
 */
public class ReportTypeBean implements IPickerViewData {

    private String id;
    private String name;
    /**
     * Null until set. A top type without children needs a null check before its second level is
     * built.
     */
    private List<ChildTypeVoListDTO> childTypeVoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildTypeVoListDTO> getChildTypeVoList() {
        return childTypeVoList;
    }

    public void setChildTypeVoList(List<ChildTypeVoListDTO> childTypeVoList) {
        this.childTypeVoList = childTypeVoList;
    }

    /**
     * The picker shows name. A null name gives null text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class ChildTypeVoListDTO implements IPickerViewData {

        private String id;
        /**
         * pId is kept as a separate string, and nothing here links it to the enclosing bean's id.
         */
        private String pId;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPId() {
            return pId;
        }

        public void setPId(String pId) {
            this.pId = pId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
