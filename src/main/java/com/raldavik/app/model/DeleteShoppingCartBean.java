/*
 * Pairs an item id with a specification string to name one cart entry for deletion. The only
 * constructor takes both values, so Java supplies no no-argument constructor. The setters can
 * still replace either value afterward.
 */
package com.raldavik.app.model;

public class DeleteShoppingCartBean {

    private String bsId;
    private String  specification;

    public DeleteShoppingCartBean(String bsId, String specification) {
        this.bsId = bsId;
        this.specification = specification;
    }

    public String getBsId() {
        return bsId;
    }

    public String getSpecification() {
        return specification;
    }

    public void setBsId(String bsId) {
        this.bsId = bsId;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }
}
