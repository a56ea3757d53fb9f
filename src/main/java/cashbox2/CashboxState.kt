package cashbox2

/**
 * Интерфейс, с помощью которого можно узнать текущие состояния кассы
 */
interface CashboxState {

    /**
     * Узнать имеется ли открытая смена на кассе
     */
    fun isOpen(): Boolean

    /**
     * Узнать, заблокирована ли касса
     */
    fun isLocked(): Boolean

    /**
     * Узнать, приостановлена ли касса
     */
    fun isSuspended(): Boolean


    /**
     * Узнать, запущена ли касса
     */
    fun isEnabled(): Boolean

}
