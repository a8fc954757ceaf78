package com.sylevan.yhmalls.module_preface.bean

/**
 * Reply of articleUnreadInfo (the unread article messages). The observers only wait for it and
 * read no field of it.
 */
class UnhandleMsgTag
