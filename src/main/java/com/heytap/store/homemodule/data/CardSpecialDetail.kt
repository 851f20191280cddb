package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * One page of a special card.
 */
@Keep
class CardSpecialDetail {
    var businessDetails: MutableList<BusinessDetail>? = null
}
