/*
 * Holds one photo-grid cell: a picked image path, or the add-photo placeholder when is_add is
 * true.
 */
package com.dorromex.product.ui.order.comment

 class SelectBean {
     var is_add = false
     var imUrl=""
     var id=""
     var select=""
     var count=0
     var thumbnail=""
}
