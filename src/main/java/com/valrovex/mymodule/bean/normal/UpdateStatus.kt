package com.valrovex.mymodule.bean.normal

enum class UpdateStatus {
    OneToOne,//一对一
    OneToMany,//一对多
    Unknown//未知
}
