package unnamed

/** Which codes the scanner reads: every format (Default), matrix codes only, or bar codes only. */
enum class SupportType {
    Default,
    QRCode,
    BarCode
}
