/*
 * Holds loaclSeq, the only key a personal card delete request carries here. It stays null until
 * set.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class PersonalCardDeleteParam extends BaseQuery {

	private String loaclSeq;//本地区分联票记录码

	public String getLoaclSeq() {
		return loaclSeq;
	}

	public void setLoaclSeq(String loaclSeq) {
		this.loaclSeq = loaclSeq;
	}
	
	
}
