/*
 * A DBFlow model row holding an auto-increment id, an account and a stored list-order string. Both
 * string getters replace null with "" and store it. Because SortDevIdResult_Table binds values
 * through these getters, rows are written with "" rather than NULL.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SortDevIdResult extends BaseModel {

	private Long id;

	private String account;

	private String sortJsonResult;//存储列表顺序
    public SortDevIdResult(){

    }
    public SortDevIdResult( String account, String sortJsonResult) {

        this.account = account;
        this.sortJsonResult = sortJsonResult;
    }
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

    public String getAccount() {
        if(account==null){
            account = "";
        }
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSortJsonResult() {
        if(sortJsonResult==null){
            sortJsonResult = "";
        }
        return sortJsonResult;
    }

    public void setSortJsonResult(String sortJsonResult) {
        this.sortJsonResult = sortJsonResult;
    }
}
