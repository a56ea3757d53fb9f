/*
 * Holds a mutable count; plus adds to it in place and returns nothing.
 */
package counter

data class DeltaCounter(var count: Int = 0) {

     operator fun plus(count: Int){
        this.count += count
    }
}
