/*
 * Groups byte result codes 0x00 to 0x08 in a companion object, so callers read them as
 * PictureUpdateStatus.NAME without creating an instance.
 */
package com.valrovex.deviceupdate.status

/**
 * Holds no state of its own; only the companion constants carry meaning, and each value is
 * distinct.
 */
internal class PictureUpdateStatus {

  companion object {
    const val PKG_SUCCESS: Byte = 0             //包接收成功，接收成功之后立刻返回
    const val STORE_SUCCESS: Byte = 1           //镜像接收完成并核对完SN、CRC32校验码成功
    const val PKG_CRC_ERROR: Byte = 0x02        //包CRC校验不正确
    const val PIC_CRC_ERROR: Byte = 0x03        //镜像CRC32校验错误
    const val PKG_INFO_ERROR: Byte = 0x04       //后面收到的还是包数是否丢失或重复以及传输的bin文件与文件更新的Dat文件版本信息是否匹配 比如应该是该下发1包数据却又下发了100包，版本不匹配
    const val RECEIVE_TIMEOUT: Byte = 0x05      //APP下发镜像过程中，如果SER在某个版本号SN的规定时间内未收到新的镜像包
    const val STORE_TIMEOUT: Byte = 0x06        //镜像传输完成后，未收到核对SN、CRC32校验码指令
    const val ERROR_PIC_NAME: Byte = 0x07       //镜像文件名字不对
    const val PIC_UN_UPDATE: Byte = 0x08        //查询镜像更新结果及写入结果
  }
}
