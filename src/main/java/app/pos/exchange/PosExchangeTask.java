/*
 * Runs a single exchange with a terminal device on a background thread, using the connection,
 * lock, result and message state inherited from TransferTask. The public constructor checks the
 * request, creates and opens the transport adapter, resets the shared result to PROCESSING and
 * starts the task, so creating the object starts the exchange. doInBackground sends the request
 * and then reads replies in a loop. Wait packets are skipped, customized modes 16 to 18 are
 * answered through CustomCommandHandler, forced requests go through the TerminalExchange GUI
 * handler, and any other reply ends the loop. The outcome is stored under lock, and a ReceiptData
 * record is kept in a static field and saved to storage. onPostExecute then reports to the
 * listener before disconnecting.
 */
package app.pos.exchange;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentManager;

import app.logging.DebugLogger;
import java.net.SocketAddress;
import ru.galtatra.communication.android.AdapterFactory;

public class PosExchangeTask extends TransferTask {

    // конфигурация явки
    public enum ConnectionSetting { CONNECT_TIMEOUT, RECEIVE_TIMEOUT, ACK_TIMEOUT, ACK_COUNT, LOG_MODE, CALLING_ACTIVITY, CALLING_CONTEXT, FILE_PATH,  IP_ADDRESS_GUI, FRAGMENT_MANAGER}

    // Результат явки
    public enum ExchangeResult { PROCESSING, DONE, ERROR, BT_ADAPTER_NOT_FOUND, BT_ADAPTER_DISABLED, BT_NOT_PAIRED_DEVICES, BT_DEVICE_NOT_FOUND, DEVICE_CONNECT_ERROR, SEND_ERROR, READ_ERROR, NAK_ERROR, CRC_ERROR, PACKET_ERROR, USB_DEVICE_NOT_FOUND, USB_DEVICE_ERROR }

    /* События явки
     * CONNECTING - начата попытка соединения с устройством
     * CONNECTED - соединение с устройством установлено успешно
     * DISCONNECTING - начата попытка разрыва соединения с устройством
     * DISCONNECTED - соединение с устройством успешно разорвано
     * SENDING - отправлены данные на устройство
     * RECEIVING - от устройства получены данные
     */
    public enum ExchangeProgress {CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, SENDING, RECEIVING}

    /**
     * The codes are boxed Integers so that equals can compare them with the Integer from
     * response.getInteger; the loop breaks on a null operation field before any of these
     * comparisons runs.
     */
    private static final Integer waitCode = SaoCommand.SAO_WAIT.getValue();
    private static final Integer forcedRequestCode = SaoCommand.SAO_FORCED_REQUEST.getValue();
    private static final Integer customizedCode = SaoCommand.SAO_CUSTOMIZED.getValue();

    /**
     * Controls two steps: copying the stored receipt record into a request that has no terminal
     * id, and saving a new record after each exchange.
     */
    private boolean confirmEnabled = true;

    /**
     * Static, so every task in the process shares it; the private constructor loads it from
     * storage while it is null, and each finished exchange replaces it.
     */
    private static ReceiptData lastSettlement;
    // Слушатель событий явки
    public interface ExchangeListener { void onProgress(ExchangeProgress event); void onResult(ExchangeResult result); }
    private ExchangeListener listener = null;
    /**
     * Built in the private constructor from the configured fragment manager and IP address; it is
     * used only when the terminal sends SAO_FORCED_REQUEST.
     */
    private TerminalExchange guiHandler = null;

    /**
     * Уровни логгирования.
     */
    public enum LogLevel {
        DISABLED (0),
        ERROR    (1),
        ADVANCED (2),
        DEBUG    (3);

        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /*
     * Установка параметра соединения.
     */
    public static void configure(ConnectionSetting setting, Object value) {
        // Writes into TransferConfig, which the private constructor reads for the IP address and
        // fragment manager, so these must be configured before a task is created.
        TransferConfig.setSetting(setting, value);
    }

    /**
     * Установка "версии по"
     * @param isoMessage
     */
    private boolean appendSoftwareTag(IsoMessage isoMessage) {
        // Returns true only when the tag was written. A non-numeric SAF_OPER_ID throws
        // NumberFormatException, which is caught below, so the message stays unchanged and false
        // is returned. Codes that SaoCommand.valueOf does not recognise become SAO_NULL and fall
        // to default.
        boolean isFind = false;
        try {
            SaoCommand operationCode = SaoCommand.valueOf(Integer.parseInt(isoMessage.getString(IsoMessage.Field.SAF_OPER_ID)));
            switch (operationCode)
            {
                case SAO_SALE:
                case SAO_CASH:
                case SAO_REFUND:
                case SAO_COMPLETE:
                case SAO_MAIL_ORDER:
                case SAO_RETURN:
                case SAO_SERVICES:
                case SAO_SETTLEMENT:
                case SAO_PAYMENT:
                    isFind = true;
                    break;
                case SAO_CUSTOMIZED:
                    String modeCustomization = isoMessage.getString(IsoMessage.Field.SAF_CMD_MODE2);
                    // Customized operations are tagged only in modes "20" and "21"; any other mode
                    // leaves isFind false.
                    if ("20".equals(modeCustomization) || "21".equals(modeCustomization))
                        isFind = true;
                    break;
                default:
                    break;
            }
            if (isFind) {
                String modelNo = isoMessage.getString(IsoMessage.Field.SAF_MODELNO);
                // The fixed tag fills an empty SAF_MODELNO field, or is appended after a "^"
                // separator; for example, an existing value "X" becomes "X^" followed by the tag.
                if (modelNo == null || modelNo.isEmpty()){
                    modelNo = "CON:SW:DCA;2.0.18.0;SA:;2;";
                } else {
                    modelNo += "^" + "CON:SW:DCA;2.0.18.0;SA:;2;";
                }
                isoMessage.setString(IsoMessage.Field.SAF_MODELNO, modelNo);
            }
        } catch(NumberFormatException ex) {}
        return isFind;
    }

    // Проверка параметров явки
    private void validateParams(IsoMessage isoMessage) {
        // Called from the constructor before the adapter is created, so a null or empty request
        // fails before any transport is touched.
        if (isoMessage == null || isoMessage.isEmpty()) {
            DebugLogger.logError("SAParam parameter not valid");
            throw new IllegalArgumentException("SAParam parameter not valid");
        }
    }
    // Поготовка к выполнению, проверка транспорта устройства
    private void initDevice(ExchangeListener listener) {
        // connection is set by the constructor just before this call; if it is null, construction
        // stops with IllegalArgumentException and the task never starts.
        if (connection == null) {
            DebugLogger.logError("Device not valid");
            throw new IllegalArgumentException("Device not valid");
        }
        // открываем функции для устройства
        connection.open();
        this.listener = listener;
        ReceiptData.setFilePath(DebugLogger.getCacheDir2());
        // The reset happens under lock because the background thread writes these same fields, and
        // it runs before execution starts, so callers see PROCESSING until doInBackground stores
        // the outcome.
        synchronized (lock) {
            result = ExchangeResult.PROCESSING;
            message = null;
        }
    }
    // запуск исполнения явки
    private void startExecution(IsoMessage isoMessage) {
        DebugLogger.logDebug("Build.VERSION.SDK_INT: " + Integer.toString(android.os.Build.VERSION.SDK_INT));
        // The thread-pool executor lets several tasks run at the same time instead of queueing on
        // AsyncTask's serial default.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, isoMessage);
    }

    // переоткрытие каналов
    @Override
    protected ExchangeResult reconnect(){
        // Returns DONE after a successful connect and buffer drain, otherwise an error for the
        // transport type; a connection type the switch does not match keeps ERROR.
        ExchangeResult result = ExchangeResult.ERROR;
        publishProgress(ExchangeProgress.CONNECTING);
        if (!connection.connect()){ // соединяемся
            // ошибка соединения
            connection.getError();
            switch (connection.getType()) { // Если прием данных из текущего типа соединения произошла ошибка
                case TCPIPTYPE:
                    result = ExchangeResult.DEVICE_CONNECT_ERROR;
                    break; // TCPIP подключение не удалось
                case BLUETOOTHTYPE:
                    result = ExchangeResult.BT_DEVICE_NOT_FOUND;
                    break; // BLUETOOTH подключение не удалось
                case USBTYPE:
                    result = ExchangeResult.USB_DEVICE_ERROR;
                    break; // ошибка USB устройства
            }
            publishProgress(ExchangeProgress.DISCONNECTING);
        } else {
            // очищаем буфер приема
            byte[] buffer = new byte[1024];
            DebugLogger.logDebug("Clear buffer");
            // Drains bytes left over from earlier traffic so that the first reply read belongs to
            // this request; the loop stops once read returns zero or less.
            while (connection.read(buffer) > 0) {
                // Read until the buffer is cleared
            }
            publishProgress(ExchangeProgress.CONNECTED);
            result = ExchangeResult.DONE;
        }
        return result;
    }

    // Разрыв соединения с устройством
    @Override
    protected void disconnect() {
        // Runs on the UI thread from onPostExecute or onCancelled. finishTransmission runs before
        // the transport is closed and destroyed, and nothing here reopens the adapter afterwards.
        DebugLogger.logInfo("PosExchange disconnecting");
        publishProgress(ExchangeProgress.DISCONNECTING);
        finishTransmission();
        // закрываем транспорт ПОСа
        connection.close();
        connection.destroy();
        DebugLogger.logInfo("PosExchange disconnected");
        publishProgress(ExchangeProgress.DISCONNECTED);
    }


    // Исполнение явки в отдельном потоке
    @Override
    protected ExchangeResult doInBackground(IsoMessage... isomesage) {
        DebugLogger.logDebug("doInBackground started");
        boolean isError = false;
        ExchangeResult result = ExchangeResult.ERROR;
        IsoMessage response = null;
        String nameSlip = null;
        String nameResponse = null;
        String nameid = null;
        String namePid = null;
        try {
            response = new IsoMessage();
            // For an empty request nothing is sent, so the result stays ERROR with no message.
            if (!isomesage[0].isEmpty()){
                nameid = isomesage[0].getString(IsoMessage.Field.SAF_TERMINAL_ID);
                appendSoftwareTag(isomesage[0]);
            } else
                isError = true;
            // A request without SAF_TERMINAL_ID gets the previous record attached, with its slip
            // in SAF_SETT_CRED_VOID_CNT and its response in SAF_SETT_DEB_VOID_CNT, or "0" for both
            // when no record exists.
            if (confirmEnabled && !isError && !isomesage[0].containsField(IsoMessage.Field.SAF_TERMINAL_ID)) {
                DebugLogger.logError("confirmOperationData is " + lastSettlement);
                if (lastSettlement != null) {
                    isomesage[0].setString(IsoMessage.Field.SAF_SETT_CRED_VOID_CNT, lastSettlement.slip);
                    isomesage[0].setString(IsoMessage.Field.SAF_SETT_DEB_VOID_CNT, lastSettlement.response);
                } else {
                    isomesage[0].setString(IsoMessage.Field.SAF_SETT_CRED_VOID_CNT, "0");
                    isomesage[0].setString(IsoMessage.Field.SAF_SETT_DEB_VOID_CNT, "0");
                }
            }
            if (!isError) {

                // If the send fails, the receive loop is skipped and the send status becomes the
                // result.
                ExchangeResult sendResult = sendMessage(isomesage[0]);
                if (sendResult == ExchangeResult.DONE) {
                    CustomCommandHandler commandHandler = new CustomCommandHandler();
                    // Each pass reads one reply into the same response object. The loop ends on
                    // cancellation, a failed read, a reply without an operation code, a failed
                    // send for modes 16 to 18, or any reply not handled below; result then holds
                    // the last receive or send status.
                    while (!isCancelled()) {
                        result = receiveMessage(response);
                        if (result != ExchangeResult.DONE)
                            break;
                        Integer operField = response.getInteger(IsoMessage.Field.SAF_OPER_ID);
                        if (operField == null)
                            break;
                        // SAO_WAIT (21) means the terminal is still working, so the next reply is
                        // read.
                        if (waitCode.equals(operField)) {
                           DebugLogger.logDebug("Wait packet");
                           // ждем результат
                           continue;
                        } else if (customizedCode.equals(operField)) {
                            String modeCustomization = response.getString(IsoMessage.Field.SAF_CMD_MODE2);

                            // A customized reply that has no mode is skipped, and reading
                            // continues.
                            if (modeCustomization == null) {
                                DebugLogger.logError("CustomCommand.Execute: " + IsoMessage.Field.SAF_CMD_MODE2.toString() + " is empty.");
                                // Что тут делать Ошибка структуры или завершаем?
                                continue;
                            } else if (modeCustomization.equals("16") || modeCustomization.equals("17") || modeCustomization.equals("18")) {
                                // Modes 16, 17 and 18 are answered with the message the handler
                                // builds. A failed send ends the loop with that error, and any
                                // other mode ends it with DONE.
                                result = sendMessage(commandHandler.execute(response));
                                if (result == ExchangeResult.DONE) {
                                    continue;
                                }
                            }
                        } else if (forcedRequestCode.equals(operField)){ //SAO_FORCED_REQUEST
                            // The reply is copied so the GUI handler gets its own input, and the
                            // message it fills into processIso is sent back. The loop continues
                            // whatever the send status is, and an IllegalArgumentException from
                            // the GUI step is logged and skipped.
                            IsoMessage processIso = new IsoMessage();
                            IsoMessage requestIso = new IsoMessage();
                            response.copyTo(requestIso);
                            try {
                                guiHandler.exchange(requestIso, processIso);
                                result = sendMessage(processIso);
                            } catch (IllegalArgumentException ex) {
                                DebugLogger.logError("Error GUI data " + ex.getMessage());
                                continue;
                            }
                            continue;
                        }
                        break;
                    }
                    // Releases the custom command handler after the loop ends normally.
                    commandHandler.disconnect();
                } else {
                    result = sendResult;
                }
                // что делать если пришло не 16 17 18 или другой соответствующий очереди??
            }
            // Задание результата транзакции.
            synchronized (lock) {
                // Only a DONE result publishes the last reply as message; any other result clears
                // it, so a failed exchange exposes no reply.
                this.result = result;
                if (result == ExchangeResult.DONE) {
                    message = response;
                } else {
                    message = null;
                }
            }
        } catch (Exception ex){
            // Any exception becomes ERROR with no message, and the stack trace is logged one frame
            // per line.
            DebugLogger.logDebug("Error ");
            result = ExchangeResult.ERROR;
            synchronized (lock) {
                this.result = result;
                message = null;
            }
            for (StackTraceElement el: ex.getStackTrace()){
                DebugLogger.logError(el.toString());
            }
        }
        // обработка реверсала
        if (confirmEnabled) {
            // The stored file is deleted only while a record is held in memory, and a new record
            // is always saved after it. For example, a reply whose terminal id is "T1" and whose
            // SAF_SETT_CRED_VOID_CNT is empty gives ReceiptData("T1", "0", "1").
            if (lastSettlement != null)
                ReceiptData.deleteStored();
            if (message != null) {
                nameSlip = message.getString(IsoMessage.Field.SAF_TERMINAL_ID);
                nameResponse = message.getString(IsoMessage.Field.SAF_SETT_CRED_VOID_CNT);
                DebugLogger.logError("Gets tid slip " + nameSlip + " " + nameResponse);
                namePid = (nameSlip == null || nameSlip.isEmpty()) ? namePid : nameSlip;
                lastSettlement =  new ReceiptData(namePid, (nameResponse == null || nameResponse.isEmpty()) ? "0" : nameResponse, "1");
            } else {
                // Without a reply, the request's terminal id is used, and the record carries "0"
                // and "0".
                namePid = (nameid == null || nameid.isEmpty()) ? nameSlip : nameid;
                lastSettlement = new ReceiptData(namePid, "0", "0");
            }
            ReceiptData.saveStored(lastSettlement);
        }
        DebugLogger.logDebug("doInBackground finished");
        return result;
    }

    // Обработка результата явки
    @Override
    protected void onPostExecute(ExchangeResult result) {
        // Runs on the UI thread; the listener receives onResult before disconnect, so the
        // transport is still open during that callback.
        DebugLogger.logInfo("PosExchange.Result " + result.toString());
        if (result == ExchangeResult.DONE) {
            DebugLogger.logIsoMessage("PosExchange.response", getMessage());
        }
        if (listener != null) {
            listener.onResult(result);
        }
        DebugLogger.logDebug("onPostExecute disconnect");
        disconnect();
    }
    // Обработка события явки
    @Override
    protected void onProgressUpdate(ExchangeProgress... values) {
        // Forwards only the first event of each publishProgress call, and only when a listener is
        // set.
        if (listener != null)
            listener.onProgress(values[0]);
    }
    // завершение работы
    @Override
    protected void onCancelled(){
        // AsyncTask calls this instead of onPostExecute after cancellation, so disconnect happens
        // here and the listener gets no onResult.
        DebugLogger.logInfo("PosExchange Cancelled");
        disconnect();
    }
    /*
     *  Проведение обмена с устройством.
     */
    public PosExchangeTask(Context context, IsoMessage params, ExchangeListener listener) {
        // The private constructor runs first, reading TransferConfig and loading the stored
        // record. The request is then checked, the adapter is created and opened, and execution
        // starts, so an invalid request throws before any adapter exists.
        this();
        validateParams(params);
        connection = AdapterFactory.createAdapter(context, null);
        initDevice(listener);
        startExecution(params);
    }
    private PosExchangeTask() {
        // The GUI channel uses whatever TransferConfig holds at construction time, so later
        // configure calls do not affect this task.
        SocketAddress addr = TransferConfig.getIpAddress();
        FragmentManager fr = TransferConfig.getFragmentManager();
        guiHandler = new TerminalExchange(fr, addr);  // настройка GUI канала
        DebugLogger.logError("2.0.18.0");
        // Storage is read only while the static record is null, so one loaded record is reused by
        // later tasks until an exchange replaces it.
        if (confirmEnabled && lastSettlement == null)
            lastSettlement = ReceiptData.loadStored();
    }

}
