package mapiter

/**
 * Every call returns null and never reads its arguments, so context may be null.
 */
object ThreeWayMerge {
  /** Default merge: no merged record is produced. */
  @JvmStatic
  fun merge(context: MergeContext?, previous: MergeNode, current: MergeNode, applied: MergeNode): MergeNode? = null
}
