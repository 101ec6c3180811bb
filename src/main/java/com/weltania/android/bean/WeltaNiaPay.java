package com.weltania.android.bean;

import lombok.Getter;
import lombok.Setter;

/** An order of a role; prices in fen. */
@Getter @Setter
public class WeltaNiaPay extends WeltaNiaRole {
    private String orderNum, productId, productName, productDesc, productPrice, productCount;
}
