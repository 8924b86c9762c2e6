/*
 * Turns the raw bytes read from a CommandQueue into updates on the shared DeviceSettings and
 * DeviceState. getSession creates the queue and links it to this decoder. Each decode call then
 * appends what the queue delivers to a fixed 10 KiB buffer and walks it packet by packet. An
 * ErrorLogger parses each header. Video packets go to the state's video channel through
 * StreamRequest. Every other packet is routed by its command letter to one handler, which is
 * attached at the packet's offset and then reads into, or writes from, fields of the settings or
 * state. Bytes of a packet that has not fully arrived stay at the front of the buffer for the next
 * decode call.
 */
package com.aldaza.stream;

import com.aldaza.command.CameraInfo;
import com.aldaza.command.CommandWriter;
import com.aldaza.command.DiskCommands;
import com.aldaza.command.ErrorLogger;
import com.aldaza.command.FileTransferCommands;
import com.aldaza.command.MessageCodec;
import com.aldaza.command.Motion;
import com.aldaza.command.PtzCommand;
import com.aldaza.command.StatusResponse;
import com.aldaza.command.StreamRequest;
import com.aldaza.settings.Counters;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.settings.VideoCallback;
import com.aldaza.codec.AppContext;
import com.aldaza.task.Logger2;
import com.aldaza.task.OverlayPanel;

/**
 * One handler object per packet family is created up front and reused for every packet. Each is
 * pointed at the current packet with attach before use instead of being allocated per packet.
 */
public final class PacketDecoder extends OverlayPanel {
    /**
     * Created lazily by getSession. decode reads through it without a null check, so getSession
     * must run before the first decode.
     */
    private CommandQueue commandQueue = null;
    /**
     * Holds received bytes across decode calls, with count marking the end of valid data. It is
     * null until the first decode, and null again after clearInput.
     */
    private InputBuffer inputBuffer = null;
    /**
     * Running sum of the values returned by readInto.
     */
    private long bytesReceived = 0;
    /**
     * decode treats a positive readHeader result as the packet length, -1 as an incomplete packet
     * and -2 as corrupt data. isVideo and readCommand then classify a complete packet.
     */
    private ErrorLogger headerReader = new ErrorLogger(context);
    /**
     * Forwards video packets to the state's video channel, using the header details that
     * readHeader left in packetInfo.
     */
    private StreamRequest frameParser = new StreamRequest(context);
    /**
     * Shared between the header reader and the video parser; readHeader refills it for every
     * packet, so its contents belong to the most recently parsed header.
     */
    private PacketInfo packetInfo = new PacketInfo();
    /**
     * The eight handlers declared here serve one command letter each in decode, in declaration
     * order: R, E, F, J, A, P, G and C.
     */
    private MessageCodec controlCommands = new MessageCodec(context);
    private StatusResponse eventCommands = new StatusResponse(context);
    private CameraInfo deviceCommands = new CameraInfo(context);
    private FileTransferCommands sensorCommands = new FileTransferCommands(context);
    private Motion mediaCommands = new Motion(context);
    private PtzCommand ptzCommands = new PtzCommand(context);
    private DiskCommands imageCommands = new DiskCommands(context);
    private CommandWriter alarmCommands = new CommandWriter(context);
    private Logger2 logger = null;
    /**
     * config and state are the two targets the handlers read into or write from. Which one a given
     * code uses is fixed by the dispatch in decode, and some codes mix both.
     */
    private DeviceSettings config = null;
    private DeviceState state = null;

    /**
     * Caches settings, state and logger from the context. The handler fields are already built at
     * this point, because field initializers run right after the superclass constructor returns.
     */
    public PacketDecoder(AppContext appContext) {
        super(appContext);
        this.config = context.getSettings();
        this.state = context.getState();
        this.logger = context.getLogger();
    }

    /**
     * Returns the same queue on every call after the first, so the decoder and whatever drives the
     * queue share one instance.
     */
    public final CommandQueue getSession() {
        if (commandQueue == null) {
            commandQueue = new CommandQueue(context);
            // The new queue gets this decoder registered on it before it is returned to any
            // caller.
            commandQueue.setDecoder(this);
        }
        return commandQueue;
    }

    /**
     * Discards the buffer together with any partly received packet. The next decode starts from a
     * new, empty 10240-byte buffer.
     */
    public final void clearInput() {
        inputBuffer = null;
    }

    /**
     * Performs one read, then parses every complete packet now in the buffer. Dispatch is first on
     * the header's command letter and then, for most letters, on a code read by the handler.
     * Unknown letters or codes are skipped by their length. The method returns only from the
     * readHeader -1 branch, after keeping the unparsed tail; a -2 result skips one byte and
     * scanning goes on.
     */
    public final void decode() {
        if (inputBuffer == null) {
            // The buffer is never enlarged, so at most 10 * 1024 = 10240 bytes, complete and
            // partial packets together, are held at once.
            inputBuffer = new InputBuffer();
            inputBuffer.data = new byte[10 * 1024];
        }

        // Appends after the bytes kept from the previous call, at offset count with room length -
        // count. With 3000 bytes kept, up to 7240 new bytes land at positions 3000 to 10239.
        final int received = commandQueue.readInto(inputBuffer.data, inputBuffer.count, inputBuffer.data.length - inputBuffer.count);
        bytesReceived += received;
        // A negative read result leaves count unchanged, so the loop only re-parses what is
        // already buffered.
        if (received >= 0) inputBuffer.count += received;

        // Set on the first corrupt-data report and cleared by the next good header, so a run of
        // bad bytes is logged once rather than once per byte.
        boolean loggedMissing = false;
        // Parsing can start at 0 because every return path leaves any leftover tail at the front
        // of the buffer.
        int pos = 0;

        while (true) {
            // The header reader is re-pointed at pos on each pass, and packetInfo is overwritten
            // for each packet.
            headerReader.attach(inputBuffer, pos);
            final int headerResult = headerReader.readHeader(packetInfo);

            // A positive result is the full packet length. pos moves past it after dispatch,
            // whether or not any handler matched the packet.
            if (headerResult > 0) {
                loggedMissing = false;

                if (headerReader.isVideo()) {
                    frameParser.start(inputBuffer, pos, packetInfo);
                    // A failed send only logs a warning. The packet is still consumed and the
                    // frame is not retried.
                    if (!(frameParser.send(state.videoChannel))) {
                        logger.logWarning("Video buffer overflow or not ready!");
                    }
                } else {
                    // Every branch first attaches its handler at pos, so the handler works on this
                    // packet's bytes in the shared buffer.
                    switch (headerReader.readCommand()) {
                        case 'A':
                            mediaCommands.attach(inputBuffer, pos);

                            switch (mediaCommands.getCommand()) {
                                case 0x05:
                                    // state.motionFlags is also passed by the 'R' code 0x29
                                    // handler.
                                    mediaCommands.readMotion(state.motionFlags);
                                    break;
                                case 0x06:
                                    // Counters are read into a fresh object and merged into
                                    // state.counters through update, rather than read straight
                                    // into the shared instance.
                                    final Counters counters = new Counters();
                                    mediaCommands.readDeviceState(counters);
                                    state.counters.update(counters);
                                // Code 0x06 runs on into default, which only breaks.
                                default:
                                    break;
                            }

                            // Runs for every 'A' packet, even one with an unknown code, and pushes
                            // a snapshot of state.counters to countersSink.
                            state.countersSink.update(state.counters.snapshot());
                            break;

                        case 'C':
                            alarmCommands.attach(inputBuffer, pos);

                            switch (alarmCommands.getCommand()) {
                                // Hex labels above 0x7F are cast to byte, so (byte) 0x84 is the
                                // constant -124; a plain 0x84 (132) would not fit a byte switch.
                                // Only 0x84 is handled for 'C', and other codes are consumed
                                // without effect.
                                case (byte) 0x84:
                                    alarmCommands.writePair(state.pairFirst, state.pairSecond);
                                    break;
                            }
                            break;

                        case 'E':
                            eventCommands.attach(inputBuffer, pos);

                            // 'E' packets are keyed by a status byte and, for C, G and R, by a
                            // second status code. Unlisted combinations are skipped.
                            switch (eventCommands.getStatusByte()) {
                                case 'C':
                                    switch (eventCommands.getStatusCode()) {
                                        case '!':
                                            eventCommands.readCodeA(state.statusC33);
                                            break;
                                        case 'e':
                                            eventCommands.readCodeA(state.statusC101);
                                            // The fallback is read only when statusC101 is not
                                            // enabled after its own readCodeA, and it is read with
                                            // readCodeB.
                                            if (!state.statusC101.enabled) {
                                                eventCommands.readCodeB(state.statusC101Fallback);
                                            }
                                            break;
                                        case 'd':
                                            eventCommands.readCodeA(state.statusC100);
                                            break;
                                        case 'f':
                                            eventCommands.readCodeA(state.statusC102);
                                            // Same check as for 'e': statusC102Fallback is read
                                            // only when statusC102 is not enabled after the first
                                            // read.
                                            if (!state.statusC102.enabled) {
                                                eventCommands.readCodeA(state.statusC102Fallback);
                                            }
                                            break;
                                        case 'g':
                                            eventCommands.readCodeA(state.statusC103);
                                            break;
                                        case 'h':
                                            eventCommands.readCodeA(state.statusC104);
                                            break;
                                    }
                                    break;
                                case 'G':
                                    switch (eventCommands.getStatusCode()) {
                                        case 'G':
                                            // Prints to standard output rather than through
                                            // logger, then acknowledges the serial-number request
                                            // held in state.
                                            System.out.println("Received Send serial number ASK");
                                            state.serialNumberRequest.acknowledge();
                                            break;
                                        case 'a':
                                            eventCommands.readCodeA(state.statusG97);
                                            break;
                                        case 'T':
                                            eventCommands.readCodeA(state.statusG84);
                                            break;
                                        case (byte) 0x82:
                                            // This acknowledgement goes to an object in config,
                                            // whereas the other 'G' codes use state.
                                            config.statusG130.acknowledge();
                                            break;
                                    }
                                    break;
                                case 'R':
                                    switch (eventCommands.getStatusCode()) {
                                        case (byte) 0x98:
                                            // Only status code 0x98 is acted on under 'R'; it
                                            // passes the byte 0x00 to statusR152.send.
                                            config.statusR152.send((byte) 0x00);
                                            break;
                                    }
                                    break;
                                case 'T':
                                    // 'T' and 'P' have no second code. 'T' reads one record, and
                                    // 'P' calls readCodeA for its first and then its second
                                    // record.
                                    eventCommands.readCodeA(state.statusT);
                                    break;
                                case 'P':
                                    eventCommands.readCodeA(state.statusPFirst);
                                    eventCommands.readCodeA(state.statusPSecond);
                                    break;
                            }
                            break;

                        case 'F':
                            deviceCommands.attach(inputBuffer, pos);
                            // The device info is read before the channel update, so update
                            // receives the newly read channelConfig; status is reset to 0 only
                            // after that.
                            deviceCommands.readCameraInfo(state.deviceInfo);
                            state.videoChannel.update(state.deviceInfo.channelConfig);
                            state.videoChannel.status = 0;
                            break;

                        case 'G':
                            // Some targets are shared: config.disk22 is used by 0x16 and '4', and
                            // state.disk92 is also passed to the 'R' codes 0x93 and 0x4b.
                            imageCommands.attach(inputBuffer, pos);

                            switch (imageCommands.getCommand()) {
                                case (byte) 0x82:
                                    imageCommands.writeCode84Two(config.disk130First, config.disk130Second);
                                    break;
                                case 0x16:
                                    imageCommands.writeCode130(config.disk22);
                                    break;
                                case 0x17:
                                    imageCommands.writeCode47Zero(config.disk23);
                                    break;
                                case '.':
                                    imageCommands.writeCode26(state.disk46);
                                    break;
                                case '4':
                                    imageCommands.writeCode84Two(config.disk52, config.disk22);
                                    break;
                                case '9':
                                    imageCommands.writeCode52(config.disk57);
                                    break;
                                case ':':
                                    imageCommands.writeCode23(config.disk58);
                                    break;
                                case '=':
                                    imageCommands.writeCode61Flag(config.disk61First, config.disk61Second, config.disk61Third, config.disk61Fourth);
                                    break;
                                case 'L':
                                    imageCommands.writeCode76(config.disk76First, config.disk76Second, config.disk76Third, config.disk76Fourth, config.disk76Fifth);
                                    break;
                                case 'S':
                                    // 'S' takes no target object from this class.
                                    imageCommands.readDiskStatus();
                                    break;
                                case 'Z':
                                    imageCommands.writeCode84Two(state.disk90First, state.disk90Second);
                                    break;
                                // This label is the backslash character; its target, state.disk92,
                                // is the shared field noted above.
                                case '\\':
                                    imageCommands.writeCode26(state.disk92);
                                    break;
                                case ']':
                                    imageCommands.writeCode93(state.disk93First, state.disk93Second, state.disk93Third, state.disk93Fourth, state.disk93Fifth, state.disk93Sixth);
                                    break;
                                case '`':
                                    imageCommands.writeCode111(state.disk96);
                                    break;
                                case 'o':
                                    imageCommands.writeCode84Three(state.disk111First, state.disk111Second, state.disk111Third);
                                    break;
                                case '{':
                                    imageCommands.writeCode26(config.disk123);
                                    break;
                                case '}':
                                    imageCommands.writeCode1(state.disk125);
                                    break;
                            }
                            break;

                        case 'J':
                            sensorCommands.attach(inputBuffer, pos);

                            // Every code except 0x00 needs state.transferListener. When it is
                            // null, such a packet is consumed and ignored.
                            switch (sensorCommands.getCommand()) {
                                case 0x04:
                                    if (state.transferListener != null)
                                        sensorCommands.readAck(state.transferListener);
                                    break;
                                case 0x05:
                                    if (state.transferListener != null) {
                                        // The chunk is read before the parameter check, so options
                                        // are written only after readChunk has run.
                                        sensorCommands.readChunk(state.transferListener);
                                        // a received chunk may also carry the transfer options
                                        switch (sensorCommands.getParam()) {
                                            case 0x00:
                                                sensorCommands.writeOptions(config.transferOptionsFirst, config.transferOptionsSecond);
                                                break;
                                        }
                                    }
                                    break;

                                case 0x03:
                                    if (state.transferListener != null)
                                        sensorCommands.writeEnd(state.transferListener);
                                    break;

                                case 0x02:
                                    if (state.transferListener != null) {
                                        final VideoCallback overlay = state.transferListener;
                                        // The result code depends only on the packet length: 10
                                        // gives 1, 14 gives 2, 8 gives 3, 7 gives 4, and any other
                                        // length gives -1. An 8-byte packet, for example, calls
                                        // onResult(3).
                                        final int length = sensorCommands.getLength();

                                        if (length == 10)
                                            overlay.onResult((byte) 1);
                                        else if (length == 14)
                                            overlay.onResult((byte) 2);
                                        else if (length == 8)
                                            overlay.onResult((byte) 3);
                                        else if (length == 7)
                                            overlay.onResult((byte) 4);
                                        else
                                            overlay.onResult((byte) -1);
                                    }
                                    break;


                                case 0x00:
                                    switch (sensorCommands.getParam()) {
                                        case 0x00:
                                            // Unlike the other 'J' codes this one does not check
                                            // transferListener, since it passes only config
                                            // fields.
                                            sensorCommands.writeOptions(config.transferOptionsFirst, config.transferOptionsSecond);
                                            break;
                                    }
                                    break;
                            }
                            break;

                        case 'P':
                            ptzCommands.attach(inputBuffer, pos);

                            // Only a 5-byte PTZ packet is read into state.ptzReply. Any other
                            // length is skipped.
                            if (ptzCommands.getLength() == 5)
                                ptzCommands.readAck(state.ptzReply);
                            break;

                        case 'R':
                            controlCommands.attach(inputBuffer, pos);

                            // Each 'R' code chooses a parse method by field layout. Several fields
                            // can be reached from more than one code, as noted at the cases below.
                            switch (controlCommands.getCommand()) {
                                case (byte) 0x80:
                                    // config.control128Ninth is also the third argument for code
                                    // 0x84.
                                    controlCommands.parseFourSettings(config.control128First, config.control128Second, config.control128Third, config.control128Fourth, config.control128Fifth, config.control128Sixth, config.control128Seventh, config.control128Eighth, config.control128Ninth);
                                    break;
                                case (byte) 0x83:
                                    controlCommands.parseMaskArrays(config.control131First, config.control131Second, config.control131Third, config.control131Fourth, config.control131Fifth, config.control131Sixth, config.control131Seventh);
                                    break;
                                case (byte) 0x84:
                                    // Pairs two state fields with config.control128Ninth, which is
                                    // the last field parsed for code 0x80.
                                    controlCommands.parseTriple(state.control132First, state.control132Second, config.control128Ninth);
                                    break;
                                case (byte) 0x85:
                                    controlCommands.parseBytes(config.control133);
                                    break;
                                case (byte) 0x89:
                                    controlCommands.parseSingleByte(config.control137);
                                    break;
                                case (byte) 0x92:
                                    controlCommands.parseByteValue(config.control146);
                                    break;
                                case (byte) 0x93:
                                    // state.disk92 is shared with 'R' code 0x4b and 'G' code
                                    // backslash.
                                    controlCommands.parsePairBytes(state.control147, state.disk92);
                                    break;
                                case (byte) 0x95:
                                    controlCommands.parseByteValue(state.control149);
                                    break;
                                case (byte) 0x96:
                                    controlCommands.parseStringFields(state.control150First, state.control150Second, state.control150Third, state.control150Fourth, state.control150Fifth, state.control150Sixth);
                                    break;
                                case (byte) 0x98:
                                    // The full-configuration code reaches many fields that
                                    // single-value codes also reach: control4 (0x04), the four
                                    // control104 parts (0x68), control118 to control123 (0x76 to
                                    // 0x7b), control133 (0x85), control146 (0x92), control153
                                    // (0x99) and control154 (0x9A).
                                    controlCommands.parseFullConfig(config.control4, config.control152Second, config.control152Third, config.control152Fourth,
                                            config.control104First, config.control104Second, config.control104Third, config.control123, config.control119,
                                            config.control122, config.control104Fourth, config.control118, config.control120, config.control121, config.control146,
                                            config.control153, config.control154, config.control152Eighteenth, config.control152Nineteenth,
                                            config.control152Twentieth, config.control133, config.control152TwentySecond, config.control152TwentyThird,
                                            config.control152TwentyFourth, config.control152TwentyFifth, config.control152TwentySixth,
                                            config.control152TwentySeventh);
                                    break;
                                case (byte) 0x99:
                                    controlCommands.parseByteValue(config.control153);
                                    break;
                                case (byte) 0x9A:
                                    controlCommands.parseByteValue(config.control154);
                                    break;
                                case (byte) 0x9C:
                                    controlCommands.parseSingleByte(config.control156);
                                    break;
                                case (byte) 0x9E:
                                    // 0x9E and 0x50 both use parseInternalTimeSync, with
                                    // control158 and control80 as their targets.
                                    controlCommands.parseInternalTimeSync(config.control158);
                                    break;
                                case (byte) 0x9F:
                                    controlCommands.parseTriple(config.control159First, config.control159Second, config.control159Third);
                                    break;
                                case (byte) 0xA1:
                                    controlCommands.parseAckByte(state.control161);
                                    break;
                                case (byte) 0xA2:
                                    controlCommands.parseStringFields(state.control162First, state.control162Second, state.control162Third, state.control162Fourth, state.control162Fifth, state.control162Sixth);
                                    break;
                                case (byte) 0xA3:
                                    controlCommands.parseByteValue(config.control163);
                                    break;
                                case 0x00:
                                    controlCommands.parsePairBytes(config.control0First, config.control0Second);
                                    break;
                                case 0x01:
                                    controlCommands.parseBytes(state.control1);
                                    break;
                                case 0x02:
                                    controlCommands.parsePairBytes(config.control2First, config.control2Second);
                                    break;
                                case 0x04:
                                    controlCommands.parseByteValue(config.control4);
                                    break;
                                case 0x05:
                                    controlCommands.parseByteValue(config.control5);
                                    break;
                                // 0x06 and 0x10 share one body and the same target,
                                // config.control6.
                                case 0x06:
                                case 0x10:
                                    controlCommands.parseByteValue(config.control6);
                                    break;
                                case 0x0a:
                                    controlCommands.parseNameAndByte(config.control10First, config.control10Second);
                                    break;
                                case 0x0f:
                                    controlCommands.parsePairBytes(config.control15First, config.control15Second);
                                    break;
                                case 0x11:
                                    controlCommands.parseBytes(config.control17);
                                    break;
                                case 0x17:
                                    controlCommands.parseByteField(state.control23);
                                    break;
                                case 0x1c:
                                    controlCommands.parseTriple(config.control28First, config.control28Second, config.control28Third);
                                    break;
                                case 0x1f:
                                    controlCommands.parseByteValue(state.control31);
                                    break;
                                case 0x21:
                                    controlCommands.parseFieldGroup(config.control33First, config.control33Second, config.control33Third, config.control33Fourth, config.control33Fifth);
                                    break;
                                case 0x25:
                                    controlCommands.parseBytes(config.control37);
                                    break;
                                case 0x26:
                                    controlCommands.parseTimeAndSettings(state.control38First, state.control38Second, state.control38Third, state.control38Fourth);
                                    break;
                                case 0x29:
                                    // The second argument is state.motionFlags, the same object
                                    // the 'A' code 0x05 passes to readMotion.
                                    controlCommands.parseTimeAndSettings(config.control41First, state.motionFlags, config.control41Third, config.control41Fourth);
                                    break;
                                case 0x30:
                                    controlCommands.parseByteValue(config.control48);
                                    break;
                                case 0x35:
                                    controlCommands.parseByteValue(state.control53);
                                    break;
                                case 0x45:
                                    // Mixes a config field with a state field in one parse call.
                                    controlCommands.parsePairBytes(config.control69First, state.control69Second);
                                    break;
                                case 0x46:
                                    controlCommands.parseByteValue(config.control70);
                                    break;
                                case 0x47:
                                    controlCommands.parseByteValue(config.control71);
                                    break;
                                case 0x48:
                                    controlCommands.parseByteValue(config.control72);
                                    break;
                                case 0x49:
                                    controlCommands.parseRecordArrays(config.control73First, config.control73Second, config.control73Third, config.control73Fourth, config.control73Fifth, config.control73Sixth, config.control73Seventh, config.control73Eighth);
                                    break;
                                case 0x4a:
                                    controlCommands.parseRecordArrays(config.control74First, config.control74Second, config.control74Third, config.control74Fourth, config.control74Fifth, config.control74Sixth, config.control74Seventh, config.control74Eighth);
                                    break;
                                case 0x4b:
                                    // state.disk92 again, shared with 'R' 0x93 and 'G' backslash.
                                    controlCommands.parseNameAndByte(state.control75, state.disk92);
                                    break;
                                case 0x4d:
                                    controlCommands.parseByteValue(config.control77);
                                    break;
                                case 0x4e:
                                    controlCommands.parseTriple(config.control78First, config.control78Second, config.control78Third);
                                    break;
                                case 0x4f:
                                    // config.control78Second is shared with code 0x4e.
                                    controlCommands.parsePairBytes(config.control79, config.control78Second);
                                    break;
                                case 0x50:
                                    controlCommands.parseInternalTimeSync(config.control80);
                                    break;
                                case 0x51:
                                    controlCommands.parseBytes(config.control81);
                                    break;
                                case 0x56:
                                    controlCommands.parseTriple(config.control86First, config.control86Second, config.control86Third);
                                    break;
                                case 0x57:
                                    controlCommands.parseBytes(config.control87);
                                    break;
                                case 0x63:
                                    // The fifth argument is config.control72, which code 0x48 also
                                    // receives.
                                    controlCommands.parseStringFields(config.control99First, config.control99Second, config.control99Third, config.control99Fourth, config.control72, config.control99Sixth);
                                    break;
                                case 0x64:
                                    controlCommands.parseByteValue(config.control100);
                                    break;
                                case 0x65:
                                    controlCommands.parseByteField(config.control101);
                                    break;
                                case 0x67:
                                    controlCommands.parseMaskArrays(config.control103First, config.control103Second, config.control103Third, config.control103Fourth, config.control103Fifth, config.control103Sixth, config.control103Seventh);
                                    break;
                                case 0x68:
                                    controlCommands.parseTimeAndSettings(config.control104First, config.control104Second, config.control104Third, config.control104Fourth);
                                    break;
                                case 0x69:
                                    controlCommands.parsePairBytes(config.control105First, config.control105Second);
                                    break;
                                case 0x6b:
                                    controlCommands.parsePairBytes(config.control107First, config.control107Second);
                                    break;
                                case 0x6c: {
                                    // Code 0x6c has a sub-selector. 0x00 passes state.control108
                                    // to parseByteValue. 0x01 pairs control108Extra with that same
                                    // record's enabled field. Any other value does nothing. The
                                    // break after the block ends this case.
                                    switch (controlCommands.getFirstValue()) {
                                        case 0x00:
                                            controlCommands.parseByteValue(state.control108);
                                            break;
                                        case 0x01:
                                            controlCommands.parsePairBytes(state.control108Extra, state.control108.enabled);
                                            break;
                                    }
                                }
                                break;
                                case 0x71:
                                    controlCommands.parsePairBytes(config.control113First, config.control113Second);
                                    break;
                                case 0x72:
                                    controlCommands.parseByteValue(config.control114);
                                    break;
                                case 0x73:
                                    controlCommands.parseNameAndByte(config.control115First, config.control115Second);
                                    break;
                                case 0x74:
                                    controlCommands.parseBytes(state.control116);
                                    break;
                                case 0x76:
                                    controlCommands.parseByteValue(config.control118);
                                    break;
                                case 0x77:
                                    controlCommands.parseByteValue(config.control119);
                                    break;
                                case 0x78:
                                    controlCommands.parseByteValue(config.control120);
                                    break;
                                case 0x79:
                                    controlCommands.parseByteValue(config.control121);
                                    break;
                                case 0x7a:
                                    controlCommands.parseByteValue(config.control122);
                                    break;
                                case 0x7b:
                                    controlCommands.parseByteValue(config.control123);
                                    break;
                                case 0x7f:
                                    controlCommands.parseByteField(config.control127);
                                    break;
                            }
                            break;
                    }
                }

                // The loop goes on to the next header. It only exits when readHeader reports -1.
                pos += headerResult;
            } else if (headerResult == -1) {
                // incomplete packet: move the unread tail to the start of the buffer
                final int remaining = inputBuffer.count - pos;
                // When nothing is left unparsed, the buffer is simply emptied.
                if (remaining <= 0) {
                    inputBuffer.count = 0;
                    return;
                }
                // System.arraycopy is defined for overlapping ranges in one array. For example,
                // count 10240 and pos 10000 move 240 bytes to positions 0 to 239 and set count to
                // 240, so the next read appends at 240.
                System.arraycopy(inputBuffer.data, pos, inputBuffer.data, 0, remaining);
                inputBuffer.count = remaining;
                return;
            } else if (headerResult == -2) {
                // Logs once per bad run, then moves forward one byte at a time until a header
                // parses again.
                if (!loggedMissing) {
                    loggedMissing = true;
                    logger.error("Packet data corrupt detected!");
                }
                // Skipping a single byte lets the scan find the next position where a header
                // parses.
                ++pos;
            }
        }
    }
}
