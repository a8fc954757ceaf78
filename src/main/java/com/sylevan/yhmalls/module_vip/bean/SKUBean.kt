/*
 * List of SKUBeanItem entries that inherits all ArrayList behaviour and adds no members of its
 * own.
 */
package com.sylevan.yhmalls.module_vip.bean

class SKUBean : ArrayList<SKUBeanItem>()
