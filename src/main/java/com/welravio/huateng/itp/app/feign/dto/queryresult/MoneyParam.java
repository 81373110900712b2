/*
 * Request parameter that adds a single integer txnType to BaseQuery. The int defaults to 0 when
 * not set.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class MoneyParam extends BaseQuery {
    private int txnType;

    public int getTxnType() {
        return txnType;
    }

    public void setTxnType(int txnType) {
        this.txnType = txnType;
    }
}
